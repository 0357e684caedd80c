/*
 * Callback for one download: onProgress can arrive many times, with both values counted in bytes,
 * before the final onSuccess or onFailure.
 */
package pelnenia;

/**
 * Progress and outcome of one download: FileDownloader reports the bytes read so far against the
 * total, DownloadSubscriber the end (the APK handed to the installer, or a failure).
 */
public interface DownloadCallback {

    void onProgress(float total, float progress);

    void onSuccess();

    void onFailure();
}
