/*
 * Stand-in for the virtual-container engine's per-process setup (the engine is a whole host
 * program that is not rebuilt here): once the engine is prepared it binds the host's process to
 * it. The stand-in has nothing to bind beyond the application.
 */
package torvetra;

import android.app.Application;

public class ProcessSetup {

    public static void setup(Application application) {
        AppContext.getHost().attach(application);
    }
}
