/*
 * Stand-in for the virtual-container engine's storage (the engine is a whole host program that is
 * not rebuilt here): each app's dir in the space, PackageHelper's <space dir>/<package>. The
 * stand-in keeps one space for all users.
 */
package torvetra;

import java.io.File;

public class VirtualStorage {

    public static void initAppDir(int userId, String packageName) {
        getAppDir(userId, packageName).mkdirs();
    }

    public static File getAppDir(int userId, String packageName) {
        return PackageHelper.getInstance().getAppDir(packageName);
    }
}
