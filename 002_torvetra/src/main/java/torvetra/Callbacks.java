/*
 * Groups the updater's listener interfaces: per-download byte progress by id and total, and errors
 * raised during an update.
 */
package torvetra;

/**
 * The plugin update's listeners.
 */
public class Callbacks {

    public interface ProgressListener {
        void onProgress(String id, long progress, long total);
    }

    public interface ErrorListener {
        void onError(Throwable throwable);
    }
}
