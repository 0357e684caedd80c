/*
 * Looks an app up in the space's package list through PackageHelper and returns its version code
 * or version name. An app the space does not hold gives a fixed fallback instead of null.
 */
package torvetra;

import android.content.pm.PackageInfo;

/**
 * The version of an app as the space holds it.
 */
public class PackageUtil {

    /** The app's version code in the space, 0 when the space does not hold it. */
    public static int getVipCode(String packageName) {
        PackageInfo info = PackageHelper.getInstance().getPackageInfo(packageName, 0, 0);
        return info == null ? 0 : info.versionCode;
    }

    /** The app's version name in the space, "" when the space does not hold it. */
    public static String getPackagePrefix(String packageName) {
        PackageInfo info = PackageHelper.getInstance().getPackageInfo(packageName, 0, 0);
        // An app that is held but has no versionName also yields "", so callers never receive
        // null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
