package pelnenia;

import com.evmenia.settings.AppConfig;

import java.io.File;

public class DownloadTask {

    private DownloadSubscriber subscriber;

    public void cancel() {
        if (subscriber != null) {
            subscriber.cancel();
        }
    }

    public void start(String url, DownloadCallback progressListener) {
        DownloadRegistry.getInstance().setCurrentKey(url);
        String fileName = AppUtils.getStringMd5(url) + ".temp";
        String filePath = AppConfig.STORAGE_DIR + File.separator + fileName;
        FileDownloader.ensureDirectory(AppConfig.STORAGE_DIR);
        subscriber = new DownloadSubscriber(filePath, progressListener);
        RetrofitClient.getApiService().downloadFile(url).subscribe(subscriber);
    }

}
