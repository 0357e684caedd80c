/*
 * Stand-in for the virtual-container engine's package manager (the engine is a whole host
 * program that is not rebuilt here). The space keeps each installed app's package file in
 * <space dir>/<package>/ (one file, any name ending .apk); the listing of that folder is the
 * persisted list of installed apps. The space dir is System property "space.dir", by default the host's files/space.
 */
package torvetra;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PackageHelper {

    private static final PackageHelper INSTANCE = new PackageHelper();

    public static PackageHelper getInstance() {
        return INSTANCE;
    }

    private Context context() {
        return AppContext.get().getContext();
    }

    private File getSpaceDir() {
        return new File(System.getProperty("space.dir", new File(context().getFilesDir(), "space").getPath()));
    }

    /** The app's folder in the space. */
    File getAppDir(String packageName) {
        return new File(getSpaceDir(), packageName);
    }

    /** The app's package file in the space, or null. */
    public File getApkFile(String packageName) {
        File[] files = getAppDir(packageName).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".apk")) {
                    return file;
                }
            }
        }
        return null;
    }

    public boolean isInstalled(String packageName) {
        return getApkFile(packageName) != null;
    }

    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        List<PackageInfo> packages = new ArrayList<PackageInfo>();
        String[] names = getSpaceDir().list();
        if (names != null) {
            for (String name : names) {
                PackageInfo info = getPackageInfo(name, flags, userId);
                if (info != null) {
                    packages.add(info);
                }
            }
        }
        return packages;
    }

    /** The app's package info in the space, or null when the space does not hold it. */
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        File apk = getApkFile(packageName);
        if (apk == null) {
            return null;
        }
        PackageInfo info = context().getPackageManager().getPackageArchiveInfo(apk.getPath(), flags);
        if (info != null && info.applicationInfo != null) {
            info.applicationInfo.sourceDir = apk.getPath();
            info.applicationInfo.publicSourceDir = apk.getPath();
        }
        return info;
    }

    /** The intent of the app's MAIN/LAUNCHER activity in the space, or null. */
    public Intent getLaunchIntentForPackage(String packageName) {
        PackageParser.Package pkg = getPackage(packageName);
        if (pkg == null) {
            return null;
        }
        for (PackageParser.Activity activity : pkg.activities) {
            for (PackageParser.ActivityIntentInfo filter : activity.intents) {
                if (filter.hasAction(Intent.ACTION_MAIN) && filter.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                            .setClassName(packageName, activity.className);
                }
            }
        }
        return null;
    }

    /** The parsed app as the space holds it, or null. */
    public PackageParser.Package getPackage(String packageName) {
        File apk = getApkFile(packageName);
        if (apk == null) {
            return null;
        }
        try {
            return new PackageParser().parsePackage(apk, 0);
        } catch (PackageParser.PackageParserException e) {
            return null;
        }
    }

    /**
     * Installs (or replaces) the app in the given APK file into the space, tells the space's
     * listeners (virtual PACKAGE_ADDED or PACKAGE_REPLACED) and returns its package name, or null
     * when the file is no app.
     */
    public String installPackage(String apkPath) {
        PackageInfo info = context().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        // each install gets a new file name, as a phone gives each install a new code path
        File dir = getAppDir(info.packageName);
        File old = getApkFile(info.packageName);
        dir.mkdirs();
        File target = new File(dir, System.nanoTime() + ".apk");
        File part = new File(dir, "apk.part");
        try (InputStream in = new FileInputStream(apkPath); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            part.delete();
            return null;
        }
        if (old != null) {
            old.delete();
        }
        if (!part.renameTo(target)) {
            return null;
        }
        System.out.println("space: installed " + info.packageName + " " + info.versionName);
        context().sendBroadcast(new Intent(old != null ? "virtual.android.intent.action.PACKAGE_REPLACED"
                : "virtual.android.intent.action.PACKAGE_ADDED", Uri.parse("package:" + info.packageName)));
        return info.packageName;
    }

    public void uninstall(String packageName) {
        File apk = getApkFile(packageName);
        if (apk != null) {
            apk.delete();
        }
        getAppDir(packageName).delete();
        System.out.println("space: removed " + packageName);
    }
}
