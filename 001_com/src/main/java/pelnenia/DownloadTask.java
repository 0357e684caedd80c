/*
 * One cancellable download. start records the URL as this thread's current key and names a temp
 * file after the URL's MD5 in the storage directory. It then subscribes the download. cancel sets
 * the flag that writeToFile checks after each chunk.
 */
package pelnenia;

import com.evmenia.settings.AppConfig;

import java.io.File;

public class DownloadTask {

    private final FileDownloader downloader = new FileDownloader();

    public void cancel() {
        downloader.setCancelled(true);
    }

    public void start(String url, DownloadCallback progressListener) {
        DownloadRegistry.getInstance().setCurrentKey(url);
        String fileName = AppUtils.getStringMd5(url) + ".temp";
        String filePath = AppConfig.STORAGE_DIR + File.separator + fileName;
        FileDownloader.ensureDirectory(AppConfig.STORAGE_DIR);
        RetrofitClient.getApiService().downloadFile(url).subscribe(new DownloadSubscriber(filePath, downloader, progressListener));
    }

}
