/*
 * Static helpers for the running app: package and version lookups, intents that launch, uninstall,
 * view a URL or install an APK, MD5 hashing of files and strings into lowercase hex, formatting of
 * durations, sizes and hundredths, and reading system properties through reflection. No state is
 * kept between calls. Package lookups, launches and installs reach the app through
 * YiyuanApplication.getInstance(), so that instance must exist before those helpers run.
 * getFileMd5 uses bytesToHex and closeQuietly, launchAppWithExtras builds on getLaunchIntent, and
 * getInstalledApkMd5 passes an installed package's source path to getFileMd5.
 */
package pelnenia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evmenia.settings.YiyuanApplication;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;

public class AppUtils {

    /**
     * Returns 1 when the context is null or the app's own package is not found, so a failed lookup
     * never yields 0.
     */
    public static int getVersionCode() {
        Context context = YiyuanApplication.getInstance().getApplicationContext();

        int versionCode = 1;
        try {
            if (context != null)
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns null when the package has no launcher activity. Otherwise it marks the intent
     * MAIN/LAUNCHER and adds the caller's flags, such as NEW_TASK when starting from a
     * non-activity context as launchAppWithExtras does.
     */
    public static Intent getLaunchIntent(String packageName, int flags) {
        PackageManager manager = YiyuanApplication.getInstance().getPackageManager();
        Intent intent = manager.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return null;
        }
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addFlags(flags);
        return intent;
    }

    /**
     * Divides by 100 and keeps two decimals, e.g. 1234 gives "12.34" and 5 gives "0.05". The
     * decimal separator follows the default locale.
     */
    public static String formatDecimal(float orignal) {
        return new DecimalFormat("0.00").format(orignal / 100);
    }

    /**
     * Returns null for a path that is not a regular file, and also when opening, reading or
     * hashing fails, because the exception is only printed.
     */
    public static String getFileMd5(File file) {
        byte[] buffer = new byte[1024];
        String ret = null;
        if (file.isFile()) {
            MessageDigest digest;
            FileInputStream in = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                int len = 0;
                // Reads in 1 KB chunks and hashes only len bytes each time, so a short last chunk
                // does not mix in stale bytes left in the buffer.
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    digest.update(buffer, 0, len);
                }
                ret = bytesToHex(digest.digest());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // in stays null if the digest or the stream could not be created, and closeQuietly
                // skips null.
                closeQuietly(in);
            }
        }
        return ret;
    }

    /**
     * Returns null for a null or empty array. Otherwise each byte becomes two lowercase hex
     * digits, e.g. {0x0A, 0xFF} gives "0aff".
     */
    private static String bytesToHex(byte[] bytes) {
        String ret = null;
        if (bytes != null && bytes.length > 0) {
            StringBuilder sb = new StringBuilder("");
            for (int i = 0; i < bytes.length; i++) {
                // Masking turns the signed byte into 0..255, so -1 becomes 255 and not "ffffffff".
                int b = (0xff & bytes[i]);
                // Values below 16 give a single hex digit, so a leading zero keeps every byte at
                // two characters.
                if (b < 16) {
                    sb.append(0);
                }
                sb.append(Integer.toHexString(b));
            }
            ret = sb.toString();
        }
        return ret;
    }

    /**
     * Treats duration as whole seconds. Negative values give "00:00", under 60 gives "00:ss",
     * under an hour gives "mm:ss" and under 100 hours gives "hh:mm:ss". Anything from 360000 up is
     * capped at "100:00:00".
     */
    public static String formatDuration(int duration) {
        String durationTime = "00:00";
        if (duration < 0) {
            durationTime = "00:00";

        } else if (duration < 60) {
            durationTime = "00:" + (duration >= 10 ? duration + "" : "0" + duration);
        } else if (duration < 3600) {
            String sMin = (duration / 60 >= 10 ? (duration / 60) + "" : "0" + duration / 60);
            String sSec = (duration % 60 >= 10 ? (duration % 60) + "" : "0" + duration % 60);
            durationTime = sMin + ":" + sSec;
        } else if (duration < 360000) {
            String sHour = (duration / 3600 >= 10 ? (duration / 3600) + "" : "0" + duration / 3600);
            String sSec = (duration % 60 >= 10 ? (duration % 60) + "" : "0" + duration % 60);
            int temp = duration;
            // Removing the whole hours and the leftover seconds leaves the minutes, counted in
            // seconds. For example, 3725 - 3600 - 5 = 120, which is 2 minutes, so 3725 formats as
            // "01:02:05".
            temp = temp - (duration / 3600 * 3600) - duration % 60;
            String sMin = (temp / 60 >= 10 ? (temp / 60) + "" : "0" + temp / 60);
            durationTime = sHour + ":" + sMin + ":" + sSec;
        } else {
            durationTime = "100:00:00";
        }
        return durationTime;
    }

    public static void startActivityWithExtras(Activity activity, Class<?> targetClazz, String... strings) {
        Intent intent = new Intent(activity, targetClazz);
        // extras are given as key, value pairs
        for (int i = 0; i < strings.length; i++) {
            // strings[i++] is evaluated first, so the key is strings[i] and the value is
            // strings[i+1], and the loop's own i++ then moves on to the next pair. With an odd
            // count, the last key has no value and the index runs past the end, throwing
            // ArrayIndexOutOfBoundsException.
            intent.putExtra(strings[i++], strings[i]);
        }
        activity.startActivity(intent);
    }

    /**
     * Only opens the system uninstall prompt. Nothing is removed until the user confirms there.
     */
    public static void uninstallPackage(Activity activity, String packageName) {
        Uri packageURI = Uri.parse("package:" + packageName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        activity.startActivity(uninstallIntent);
    }

    public static void openUrl(Context context, String extra) {
        // Any activity that handles VIEW for this URI may open it. A URL ending in ".apk" also
        // gets the "real_app" extra, which installApk and openQqAgent set too.
        DebugLog.logVerbose(extra);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri share_url = Uri.parse(extra);
        intent.setData(share_url);
        if (extra != null && extra.endsWith(".apk")) {
            intent.putExtra("real_app", true);
        }
        context.startActivity(intent);
    }

    /**
     * Skips null and prints, rather than throws, an IOException from close.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    public static void launchAppWithExtras(String packageName, String... strings) {
        // NEW_TASK is required here because the activity is started from the application context,
        // not from an activity. If the package has no launcher intent, nothing happens.
        Intent launchIntent = getLaunchIntent(packageName, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        if (launchIntent != null) {
            // extras are given as key, value pairs
            for (int i = 0; i < strings.length; i++) {
                launchIntent.putExtra(strings[i++], strings[i]);
            }
            YiyuanApplication.getInstance().startActivity(launchIntent);
        }
    }

    /**
     * Any failure, including NameNotFoundException, counts as not installed.
     */
    public static boolean isPackageInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = YiyuanApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception ignored) {
        }
        return packageInfo != null;
    }

    /**
     * Free bytes at path, computed as block size times available blocks, e.g. 4096 × 1000 =
     * 4,096,000.
     */
    public static long getAvailableSpace(String path){
        StatFs stat = new StatFs(path);
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return blockSize * availableBlocks;
    }

    /**
     * Flag 1 also finds packages that were uninstalled but kept their data, via
     * GET_UNINSTALLED_PACKAGES. Any other value finds only installed packages. Returns null when
     * the package is not found or the lookup throws.
     */
    public static PackageInfo getPackageInfoWithFlag(String packageName, int flag) {

        try {
            PackageInfo packageInfo = null;
            if (flag == 1) {
                packageInfo = YiyuanApplication.getInstance().getPackageManager().getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                if (packageInfo != null)
                    return packageInfo;
            } else {
                packageInfo = YiyuanApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null)
                    return packageInfo;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getVersionName() {
        Context context = YiyuanApplication.getInstance().getApplicationContext();
        String version = null;
        try {
            // version stays null when the context is null or the lookup fails.
            if (context != null)
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * 格式化下载的文件大小
     */
    public static String formatMegabytes(float totalsize) {
        // Non-positive input gives "0MB". Otherwise the byte count is divided by 1024 twice and
        // shown with one decimal, e.g. 1572864 gives "1.5MB". The separator follows the default
        // locale.
        if (totalsize <= 0) {
            return "0MB";
        }

        float megaBytes = 1.0F * totalsize / 1024 / 1024;
        String result = String.format("%.1f", megaBytes);
        return result + "MB";
    }

    /**
     * Appends key unencoded to a URL-encoded query inside a custom-scheme URI. Returns false when
     * starting the activity throws, for example when nothing handles the scheme.
     */
    public static boolean openQqAgent(Activity activity, String key) {
        Intent intent = new Intent();
        intent.setData(Uri
                .parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                        + key));
        intent.putExtra("real_app", true);
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Matches the exact package name against InstalledPackages' list. Any exception, including one
     * from a null packageName, yields false.
     */
    public static boolean containsPackage(Context context, String packageName) {
        try {
            List<PackageInfo> packages = InstalledPackages.getInstance(context).getInstalledPackages(0, 0);
            int size = packages.size();
            for (int i = 0; i < size; i++) {
                PackageInfo pi = packages.get(i);
                if (packageName.equals(pi.packageName)) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Returns null when there is no telephony service. getDeviceId throws SecurityException
     * without the phone-state permission, and that is not caught here.
     */
    public static String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) YiyuanApplication.getInstance().getApplicationContext().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        return telephonyManager.getDeviceId();
    }

    public static void deleteFile(String filePath) {
        // A null or empty path, a missing file and a directory are all ignored. The result of
        // delete is dropped.
        if (filePath == null || filePath.length() <= 0) {
            return;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            file.delete();
        }
    }

    /**
     * Same lookup as getPackageInfoWithFlag with a flag other than 1.
     */
    public static PackageInfo getPackageInfoIfExists(String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = YiyuanApplication.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            if (packageInfo != null)
                return packageInfo;
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Reports an emulator if ro.kernel.qemu has any value, ro.hardware contains "goldfish", or the
     * model is exactly "sdk". Any reflection failure yields false.
     */
    public static boolean isEmulator() {
        // 获取系统属性
        try {
            String ro_hardware = getSystemProperty("ro.hardware");
            boolean isGoldfish = ro_hardware.contains("goldfish");
            String ro_kernel_qemu = getSystemProperty("ro.kernel.qemu");
            boolean isQemu = (ro_kernel_qemu.length() > 0);
            boolean isSdkModel = getSystemProperty("ro.product.model").equals("sdk");
            if (isQemu || isGoldfish || isSdkModel) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Reads a hidden system property through reflection. Because get is static, the class object
     * passed as the receiver is ignored.
     */
    private static String getSystemProperty(String key) throws ClassNotFoundException, IllegalAccessException, java.lang.reflect.InvocationTargetException, NoSuchMethodException {
        Class<?> systemPropertiesClazz = Class.forName("android.os.SystemProperties");
        Method get = systemPropertiesClazz.getMethod("get", String.class);
        return (String) get.invoke(systemPropertiesClazz, key);
    }

    public static String getAppVersionName() {
        try {
            // Reads the version name of the fixed package "com.evmenia.pelnenia", not of the app's
            // own package. Returns null when that package is absent.
            PackageInfo pinfo = YiyuanApplication.getInstance().getPackageManager().getPackageInfo("com.evmenia.pelnenia", 0);
            if (pinfo != null)
                return pinfo.versionName;
        } catch (Exception ignored) {

        }
        return null;
    }

    /**
     * Hashes the installed APK file at sourceDir. Returns null if the package is missing or
     * hashing fails.
     */
    public static String getInstalledApkMd5(String packageName) {
        try {
            String sourceDir = YiyuanApplication.getInstance().getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
            return getFileMd5(new File(sourceDir));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void installApk(String apkFilePath) {
        Context context = YiyuanApplication.getInstance();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A content uri of the manifest's FileProvider: a file uri is refused from API 24 on.
        intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(apkFilePath)), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity starts from the application context. The read
        // grant lets the installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("real_app", true);
        YiyuanApplication.getInstance().startActivity(intent);
    }

    /**
     * Null or empty input, and a missing MD5 algorithm, both return "". Otherwise the result has
     * the same lowercase two-digit hex form as bytesToHex. The bytes come from getBytes with the
     * platform default charset.
     */
    public static String getStringMd5(String noEncrypt) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(noEncrypt)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] encrypt = md5.digest((noEncrypt).getBytes());
            for (byte anEncrypt : encrypt) {
                int i = anEncrypt & 0xff;
                String hexStr = Integer.toHexString(i);
                if (hexStr.length() == 1) hexStr = '0' + hexStr;
                sb.append(hexStr);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }
}
