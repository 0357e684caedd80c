/*
 * Stand-in for the virtual-container engine's package cache (the engine is a whole host program
 * that is not rebuilt here): the parsed package of an app the space holds, with the engine's
 * extras (PackageExtras) on it.
 */
package torvetra;

import android.content.pm.PackageParser;

public class PackageCache {

    /** The app as the space holds it, or null when the space does not hold it. */
    public static PackageParser.Package getPackage(String packageName) {
        PackageParser.Package p = PackageHelper.getInstance().getPackage(packageName);
        if (p != null) {
            boolean ownCopy = PackageExtras.OWN_COPY.equals(PackageHelper.getInstance().getApkFile(packageName).getName());
            p.mExtras = new PackageExtras(ownCopy ? 2 : 1);
        }
        return p;
    }
}
