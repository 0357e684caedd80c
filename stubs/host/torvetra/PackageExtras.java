/*
 * Stand-in for the virtual-container engine's extras on a package of the space (the engine is a
 * whole host program that is not rebuilt here). appType tells how the space holds the app:
 * 1 it follows the phone's install of the app, 2 it keeps its own copy, OWN_COPY in the app's
 * dir (VirtualStorage.getAppDir).
 */
package torvetra;

public class PackageExtras {

    static final String OWN_COPY = "base.apk";

    public final int appType;

    public PackageExtras(int appType) {
        this.appType = appType;
    }
}
