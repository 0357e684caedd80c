/*
 * Checks the overlay app op through a reflective call to AppOpsManager.checkOp, and requests the
 * permission by opening the app's details page through FloatWindowManager.
 */
package torvetra;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * The overlay permission on a vendor ROM of type C (RomTypeChecker): the ROM keeps it as app op 24
 * (SYSTEM_ALERT_WINDOW) and grants it on the app's settings page.
 */
public class OverlayPermissionHelperC {

    public static boolean check(Context context) {
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // Looked up by reflection with the signature (int op, int uid, String package). The
            // result is compared against MODE_ALLOWED, so ignored, errored or default modes all
            // count as not granted.
            Method checkOp = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            return (Integer) checkOp.invoke(manager, 24, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // Any failure, such as a missing method, an access error or a security exception from
            // invoke, is read as the permission not being granted.
            return false;
        }
    }

    public static void request(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        FloatWindowManager.startSettingsActivity(context, intent);
    }
}
