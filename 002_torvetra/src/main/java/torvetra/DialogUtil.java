package torvetra;

import android.content.ComponentName;
import android.content.Intent;

public class DialogUtil {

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
