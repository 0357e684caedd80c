/*
 * Observer for one download. It writes the response body to a temp file. On completion it removes
 * the current key from the registry and clears that key. If the write succeeded and was not
 * cancelled, it renames the file to .apk, hands the path to AppUtils.installApk and reports
 * success. Any other outcome reports failure.
 */
package pelnenia;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public class DownloadSubscriber implements Observer {

    private FileDownloader downloader;
    private boolean succeeded = false;
    private String filePath;
    private DownloadCallback progressListener;

    DownloadSubscriber(String filePath, FileDownloader downloader, DownloadCallback progressListener) {
        this.filePath = filePath;
        this.downloader = downloader;
        this.progressListener = progressListener;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    public void saveBody(@NonNull ResponseBody body) {
        succeeded = downloader.writeToFile(body, filePath, progressListener);
    }

    @Override
    public void onComplete() {
        String key = DownloadRegistry.getInstance().getCurrentKey();
        DownloadRegistry.getInstance().remove(key);
        DownloadRegistry.getInstance().clearCurrentKey();
        if (succeeded && !downloader.isCancelled()) {
            AppUtils.installApk(FileDownloader.renameToApk(filePath));
            progressListener.onSuccess();
        } else {
            progressListener.onFailure();
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Errors go through the same completion path, so the registry entry is always removed and
        // the listener always hears one result.
        succeeded = false;
        onComplete();
    }

    @Override
    public void onNext(@NonNull Object o) {
        saveBody((ResponseBody) o);
    }

}
