/*
 * Stand-in for the virtual-container engine's activity starter (the engine is a whole host
 * program that is not rebuilt here). It starts apps that the space holds; the stand-in hands the
 * intent to the host's context and prints what it starts.
 */
package torvetra;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class ActivityStarter {

    private static final ActivityStarter INSTANCE = new ActivityStarter();

    private final List<String> events = new ArrayList<String>();
    private String topActivityName;
    private boolean paying;

    public static ActivityStarter getInstance() {
        return INSTANCE;
    }

    /** Readies the space's process for a start; the stand-in runs in the host's own process. */
    public void warmUp() {
        AppContext.getHost().keepAlive();
    }

    public synchronized void recordEvent(String event) {
        events.add(event);
    }

    /** The host marks that it has handed the user to a payment. */
    public synchronized void setPaying(boolean paying) {
        this.paying = paying;
    }

    public synchronized String getTopActivityName() {
        return topActivityName;
    }

    /** Starts the intent's activity in the space for the user; false when the space does not hold its app. */
    public boolean startActivity(Intent intent, int userId) {
        String packageName = intent.getComponent() != null ? intent.getComponent().getPackageName() : intent.getPackage();
        if (packageName == null || !PackageHelper.getInstance().isInstalled(packageName)) {
            System.out.println("space: not installed, not started: " + intent);
            return false;
        }
        synchronized (this) {
            topActivityName = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        }
        AppContext.get().setActive(packageName);
        System.out.println("space: start " + intent + " for user " + userId);
        AppContext.get().getContext().startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** The uid of a process of the space; the space's apps run in the host's own process. */
    public int getUidByPid(int pid) {
        return pid == android.os.Process.myPid() ? android.os.Process.myUid() : -1;
    }
}
