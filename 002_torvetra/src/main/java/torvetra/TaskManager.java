/*
 * Implemented by Updater: reloadApps boots the plugins again, getHandler gives its worker handler,
 * and getRunningCount reports the work still pending.
 */
package torvetra;

import android.os.Handler;

/**
 * Owns the space's app list that the install broadcasts reload.
 */
public interface TaskManager {
    void reloadApps();

    Handler getHandler();

    int getRunningCount();
}
