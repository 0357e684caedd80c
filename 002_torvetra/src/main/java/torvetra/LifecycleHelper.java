/*
 * Hands out one shared set of activity lifecycle callbacks that passes only the started event on
 * to a boot loader and ignores every other event. The loader can be set before or after the
 * callbacks are registered, because each start reads whatever loader is current at that moment.
 */
package torvetra;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torvetra.torvetra_private_space.boot.BootLoader;

/**
 * The host's activity lifecycle callbacks, which hand each started screen to the boot loader.
 */
public class LifecycleHelper {

    /**
     * Static and unsynchronized. It stays null until setLoader runs, and starts that happen while
     * it is null are dropped without being queued.
     */
    private static BootLoader loader;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (loader != null) {
                loader.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public static void setLoader(BootLoader bootLoader) {
        loader = bootLoader;
    }

    /**
     * Every call returns the same object, so the value registered with an Application is also the
     * one to pass when unregistering.
     */
    public static Application.ActivityLifecycleCallbacks getCallbacks() {
        return CALLBACKS;
    }
}
