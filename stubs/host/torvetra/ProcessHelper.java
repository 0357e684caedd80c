/*
 * Stand-in for the virtual-container engine's process helper (the engine is a whole host program
 * that is not rebuilt here): on a phone it sets up the host's process for the space's app
 * processes. The stand-in runs every app in the host's own process, so there is nothing to set up.
 */
package torvetra;

import android.content.Context;

public class ProcessHelper {

    private static final ProcessHelper INSTANCE = new ProcessHelper();

    public static ProcessHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }
}
