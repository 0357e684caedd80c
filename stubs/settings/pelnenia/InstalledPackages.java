package pelnenia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the virtual-container engine's package manager (the private space, a whole host
 * program that is not rebuilt here). It keeps the packages imported into each user's space as a
 * persisted list and answers them from the phone's real PackageManager; an app of the space is
 * launched by its launch intent.
 */
public class InstalledPackages {

    private final Context context;
    private final SharedPreferences prefs;

    private InstalledPackages(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("space_packages", Context.MODE_PRIVATE);
    }

    /** The space seen from a context: every instance reads and writes the same persisted list. */
    public static InstalledPackages getInstance(Context context) {
        return new InstalledPackages(context);
    }

    /** The space's apps that the phone still holds, in the order they were imported. */
    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        List<PackageInfo> packages = new ArrayList<>();
        for (String packageName : packageNames(userId)) {
            try {
                packages.add(context.getPackageManager().getPackageInfo(packageName, flags));
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return packages;
    }

    /** Imports a phone app into the space; blocks until it is recorded, throws if the phone lacks it. */
    public void importApp(String packageName, int userId) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalArgumentException("not installed on the phone: " + packageName, e);
        }
        synchronized (InstalledPackages.class) {
            List<String> names = packageNames(userId);
            if (!names.contains(packageName)) {
                names.add(packageName);
                prefs.edit().putString(key(userId), TextUtils.join(",", names)).commit();
            }
        }
    }

    /** Starts an app of the space by its launch intent; false if it has none. */
    public boolean launchApp(String packageName, int userId) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null || !packageNames(userId).contains(packageName)) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    private List<String> packageNames(int userId) {
        return new ArrayList<>(Arrays.asList(TextUtils.split(prefs.getString(key(userId), ""), ",")));
    }

    private static String key(int userId) {
        return "user_" + userId;
    }
}
