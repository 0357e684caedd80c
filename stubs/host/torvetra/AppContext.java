/*
 * Stand-in for the virtual-container engine (a whole host program that is not rebuilt here).
 * One instance under every accessor (get, getInstance, getDefault, getMain); getHost(),
 * getRuntime() and getAppMonitor() are facets of the same engine. The space's installed apps
 * live in PackageHelper (the container's package manager); ActivityStarter starts them.
 */
package torvetra;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

public class AppContext {

    /** How the engine reports its start to the host application. */
    public interface Callback {
        void onPrepared();

        void onFallback();

        void onIdle();

        void onStopped();
    }

    private static final AppContext INSTANCE = new AppContext();

    private Application application;
    private boolean ready;
    private final Set<String> active = new HashSet<String>();

    public static AppContext get() {
        return INSTANCE;
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext getDefault() {
        return INSTANCE;
    }

    public static AppContext getMain() {
        return INSTANCE;
    }

    public static AppContext getHost() {
        return INSTANCE;
    }

    public static AppContext getRuntime() {
        return INSTANCE;
    }

    public static AppContext getAppMonitor() {
        return INSTANCE;
    }

    // host facet

    public void attach(Application application) {
        this.application = application;
    }

    /** Starts the engine in this process; the stand-in needs no preparation, so it is prepared at once. */
    public void start(Context base, Callback callback) {
        ready = true;
        callback.onPrepared();
    }

    /** Boots the host's plugins that the space holds. */
    public void bootPlugins() {
        for (String packageName : PluginChecker.getInstance().getPlugins(application).keySet()) {
            if (PackageHelper.getInstance().isInstalled(packageName)) {
                setActive(packageName);
                System.out.println("space: booted " + packageName);
            }
        }
    }

    // runtime facet

    public boolean isReady() {
        return ready;
    }

    /** How many plugins the host carries (its plugin list). */
    public int getPluginCount() {
        return PluginChecker.getInstance().getPlugins(application).size();
    }

    /** Whether the app is installed in the space and has been booted or started there. */
    public synchronized boolean isActive(String packageName) {
        return active.contains(packageName) && PackageHelper.getInstance().isInstalled(packageName);
    }

    synchronized void setActive(String packageName) {
        active.add(packageName);
    }

    // app monitor facet

    /**
     * An app file changed on the phone: 32 installs it into the space, 36 updates it there; type 2
     * keeps it as the space's own copy (PackageExtras).
     */
    public void onAppChanged(String apkPath, int event, int type) {
        String packageName = PackageHelper.getInstance().installPackage(apkPath);
        if (type == 2 && packageName != null) {
            File apk = PackageHelper.getInstance().getApkFile(packageName);
            apk.renameTo(new File(apk.getParentFile(), PackageExtras.OWN_COPY));
        }
    }

    // the engine's own members

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }

    public String getImei() {
        return DeviceInfo.getImei();
    }

    public String getPackageName() {
        return application.getPackageName();
    }

    public String getHostPackageName() {
        return application.getPackageName();
    }

    /** The container's package manager: the apps in the space. */
    public PackageHelper getPackageManager() {
        return PackageHelper.getInstance();
    }

    /** The phone's own package manager. */
    public PackageManager getHostPackageManager() {
        return application.getPackageManager();
    }

    public synchronized void stopApp(String packageName, int userId) {
        active.remove(packageName);
    }

    public void uninstallApp(String packageName, int flags) {
        stopApp(packageName, 0);
        PackageHelper.getInstance().uninstall(packageName);
    }

    /** Keeps the engine's process alive; the stand-in's process is the host's own. */
    public void keepAlive() {
        ready = true;
    }
}
