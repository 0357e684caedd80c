package pelnenia;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class DownloadSubscriber implements Observer {

    private FileDownloader downloader;
    private boolean succeeded = false;
    private String url;
    private DownloadCallback progressListener;

    DownloadSubscriber(String url, DownloadCallback progressListener) {
        this.url = url;
        this.progressListener = progressListener;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    public void cancel() {
        if (downloader != null) {
            downloader.setCancelled(true);
        }
    }

    public void saveBody(@NonNull ResponseBody body) {
        downloader = new FileDownloader();
        succeeded = downloader.writeToFile(body, url, progressListener);
    }

    @Override
    public void onComplete() {
        String key = DownloadRegistry.getInstance().getCurrentKey();
        DownloadRegistry.getInstance().remove(key);
        DownloadRegistry.getInstance().clearCurrentKey();
        if (succeeded) {
            AppUtils.installApk(FileDownloader.renameToApk(url));
            progressListener.onSuccess();
        } else {
            progressListener.onFailure();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        succeeded = false;
        onComplete();
    }

    @Override
    public void onNext(@NonNull Object o) {
        saveBody((ResponseBody) o);
    }

}
