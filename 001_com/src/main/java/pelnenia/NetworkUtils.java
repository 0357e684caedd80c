/*
 * Asks the application's ConnectivityManager for the active network. It reports whether that
 * network is available and whether it is Wi-Fi or mobile.
 */
package pelnenia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evmenia.settings.YiyuanApplication;

public class NetworkUtils {
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) YiyuanApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as no network, and so does one that reports itself
        // unavailable.
        if (info != null && info.isAvailable()) {
            return true;
        }
        return false;
    }


    /**
     * @return NetworkInfo.getType() : 1-wifi  0-cell network -1-null;
     */
    public static int getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) YiyuanApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isAvailable()) {
            if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                return ConnectivityManager.TYPE_WIFI;
            } else {
                // Any other available type, such as Ethernet, returns -1, the same value as no
                // network, so callers cannot tell the two apart.
                return ni.getType() == ConnectivityManager.TYPE_MOBILE ? ConnectivityManager.TYPE_MOBILE : -1;
            }
        }
        return -1;
    }
}
