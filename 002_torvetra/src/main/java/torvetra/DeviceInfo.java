/*
 * Static holders for the app version and network timeout that the host sets, plus lookups of the
 * device id, Wi-Fi MAC, screen size and version code.
 */
package torvetra;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

/**
 * The phone's and the host app's identity as the server requests carry it.
 */
public class DeviceInfo {

    private static String version;
    /**
     * Zero until setTimeout is called. ApiTask reads it once, when it builds its shared client; in
     * OkHttp a timeout of 0 means no timeout.
     */
    private static int timeout;

    public static void setVersion(String version) {
        DeviceInfo.version = version;
    }

    public static String getAppVersion() {
        return version;
    }

    /** The network timeout in seconds. */
    public static void setTimeout(int timeout) {
        DeviceInfo.timeout = timeout;
    }

    public static int getTimeout() {
        return timeout;
    }

    /** The phone's device id, or its Android id where the device id may not be read. */
    public static String getImei() {
        Context context = AppContext.get().getContext();
        String imei = null;
        try {
            imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
        }
        // A SecurityException leaves imei null, and the Android id is then returned instead. The
        // same fallback applies when the device reports no id.
        return imei != null ? imei : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMac() {
        WifiManager wifi = (WifiManager) AppContext.get().getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taken from the current display metrics, so width and height follow the screen's present
        // orientation.
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns 0 when the package manager does not find this package.
            return 0;
        }
    }
}
