package torvetra;

import android.content.Context;

import com.torvetra.torvetra_private_space.receiver.InstallReceiver;

/**
 * The plugin update's state and listeners. Downloading and installing are the plugin update's
 * (issue 9); this holds what the update screen sets.
 */
public class Updater {

    public interface InstallListener {
        void onInstalling(String id);

        void onInstalled();

        void onFailure(String id);
    }

    private boolean retryEnabled;
    private Callbacks.ProgressListener progressListener;
    private Callbacks.ErrorListener errorListener;
    private InstallListener installListener;
    private Context context;
    private InstallReceiver receiver;

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void setProgressListener(Callbacks.ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setErrorListener(Callbacks.ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setInstallListener(InstallListener installListener) {
        this.installListener = installListener;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public InstallReceiver getReceiver() {
        return receiver;
    }

    public void setReceiver(InstallReceiver receiver) {
        this.receiver = receiver;
    }

    public void retry() {
    }
}
