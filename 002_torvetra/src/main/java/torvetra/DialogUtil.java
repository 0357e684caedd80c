package torvetra;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

public class DialogUtil {

    private static Handler handler;

    public static Handler getInstance() {
        return getHandler();
    }

    /** The host's background handler for work posted to it. */
    public static synchronized Handler getHandler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("DialogUtil");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Shows a tip in the space: the settings app's tip dialog with the text and its button's label. */
    public static void showDialog(String content, String buttonText) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(AppConstants.SETTINGS_PACKAGE, "com.evmenia.settings.views.activitys.TipDialogActivity"));
        intent.putExtra("content", content);
        intent.putExtra("btn_text", buttonText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityStarter.getInstance().startActivity(intent, 0);
    }
}
