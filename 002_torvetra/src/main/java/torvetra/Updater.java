/*
 * Holds listeners and counters that the downloader and InstallReceiver read and write directly
 * through package-private fields. It also owns a lazily started HandlerThread on which install
 * completion is checked. setContext must run before any completion message is handled, because the
 * handler passes that context to PluginChecker.verify. installListener must be set by then too,
 * because it is called without a null check.
 */
package torvetra;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.torvetra.torvetra_private_space.receiver.InstallReceiver;

import java.util.HashMap;

/**
 * The plugin update's state and listeners. The downloader reports through it; the space's install
 * broadcasts reach it through the InstallReceiver it registers on the given context, and once no
 * install is left (message 6) it reports the update installed, on its own thread, if the space then
 * passes PluginChecker.verify (else the downloader reports the failure).
 */
public class Updater implements TaskManager {

    public interface InstallListener {
        void onInstalling(String id);

        void onInstalled();

        void onFailure(String id);
    }

    /**
     * The message code the handler reacts to. Every other code is ignored.
     */
    static final int MSG_INSTALLED = 6;

    boolean retryEnabled;
    Callbacks.ProgressListener progressListener;
    Callbacks.ErrorListener errorListener;
    InstallListener installListener;
    Context context;
    private InstallReceiver receiver;
    /** Downloads and installs the current run still has to do. */
    volatile int runningCount;
    /** The current run; retry() starts a new one, and an older run reports nothing more. */
    volatile int run;
    /**
     * Written only on the handler thread, once verify passes, so onInstalled fires at most once
     * per Updater.
     */
    volatile boolean installed;
    private Handler handler;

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
        // Each call creates and registers a new receiver, and an earlier receiver is not
        // unregistered here.
        receiver = new InstallReceiver(this, InstallReceiver.Mode.HARD);
        IntentFilter filter = new IntentFilter("android.intent.action.GUDINGVIRTUAL_INSTALL_PACKAGE");
        filter.addAction("virtual.android.intent.action.PACKAGE_REPLACED");
        filter.addAction("virtual.android.intent.action.PACKAGE_ADDED");
        // Required because the install intents carry package: data. A filter with no data scheme
        // matches only intents that carry no data.
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    public InstallReceiver getReceiver() {
        return receiver;
    }

    public void setReceiver(InstallReceiver receiver) {
        this.receiver = receiver;
    }

    /** Gives up the running download (its connection is lost), so that the next start begins again. */
    public void retry() {
        // Only increments the counter, since runningCount and installed are left as they are.
        run++;
    }

    /** The space's apps changed: its plugins are booted again. */
    @Override
    public void reloadApps() {
        AppContext.getHost().bootPlugins();
    }

    @Override
    public synchronized Handler getHandler() {
        // Created once under the instance lock. The thread keeps running for the life of the
        // process, because nothing here quits its looper.
        if (handler == null) {
            HandlerThread thread = new HandlerThread("Updater");
            thread.start();
            handler = new Handler(thread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    // verify gets a fresh map on each message, so no failures carry over from one
                    // check to the next. If verify fails, nothing is reported here and installed
                    // stays false, so a later message 6 checks again.
                    if (msg.what == MSG_INSTALLED && !installed
                            && PluginChecker.getInstance().verify(context, new HashMap<String, PackageInfo>())) {
                        installed = true;
                        installListener.onInstalled();
                    }
                }
            };
        }
        return handler;
    }

    @Override
    public int getRunningCount() {
        // A volatile read, so a caller on any thread sees the latest count written.
        return runningCount;
    }
}
