/*
 * Reacts to a result code by showing a long toast when the code matches LATEST_VERSION_CODE, and
 * doing nothing otherwise.
 */
package torvetra;

import android.content.Context;
import android.widget.Toast;

public class VersionUpdateChecker {

    public static final String SUCCESS_CODE = "000000";
    public static final String LATEST_VERSION_CODE = "113100";

    public static final String CODE_000005 = "000005";
    public static final String CODE_000007 = "000007";
    public static final String CODE_111001 = "111001";
    public static final String CODE_113120 = "113120";
    public static final String CODE_113121 = "113121";

    private Context context;

    public VersionUpdateChecker(Context context) {
        this.context = context;
    }

    /**
     * A switch on a String throws NullPointerException for a null code. SUCCESS_CODE, the CODE_
     * constants and unknown codes all return silently. Toast needs a Looper thread.
     */
    public void handleResult(final String code, final String msg) {

        switch (code) {
            case LATEST_VERSION_CODE:
                Toast.makeText(context, "已是最新版本", Toast.LENGTH_LONG).show();
                return;
            case SUCCESS_CODE:
            default:
                return;
        }
    }
}
