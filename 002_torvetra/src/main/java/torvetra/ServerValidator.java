/*
 * Maps an activity name to the space app that declares it, and compares that app's VIP type with
 * the one asked for.
 */
package torvetra;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The VIP information the host holds for the apps in the space.
 */
public class ServerValidator {

    private static final ServerValidator INSTANCE = new ServerValidator();

    public static ServerValidator getInstance() {
        return INSTANCE;
    }

    /** The package's VIP information; no VIP type is known to the host yet (0). */
    public VipInfoParser getVipInfo(String packageName) {
        // Built fresh on every call with type 0. For example, validate returns true for vipType 0
        // whenever the activity belongs to an app in the space, and false for any other type.
        return new VipInfoParser(packageName, 0);
    }

    /** Whether the activity is one of an app in the space whose VIP type is the given one. */
    public boolean validate(String activityName, int vipType) {
        String packageName = getPackageName(activityName);
        return packageName != null && getVipInfo(packageName).getVipType() == vipType;
    }

    /** The app in the space that the activity is one of, or null. */
    public String getPackageName(String activityName) {
        if (activityName == null) {
            return null;
        }
        // Scans every installed package in the space, together with its activities, on each call,
        // and the first package that declares the name wins. No result is cached, so repeated
        // lookups repeat the full scan.
        for (PackageInfo info : AppContext.get().getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES, 0)) {
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    if (activityName.equals(activity.name)) {
                        return info.packageName;
                    }
                }
            }
        }
        return null;
    }
}
