/*
 * When the screen goes off, reads the virtual_lock column of user_info and sends the lock
 * broadcast only if the first row holds the string "1".
 */
package torvetra;

import android.content.Intent;
import android.database.Cursor;

/**
 * The space's lock: when the signed-in user has it on (user_info.virtual_lock "1"), the screen
 * going off locks the space: the space's apps are told to lock.
 */
public class LockScreenHelper {

    private static final LockScreenHelper INSTANCE = new LockScreenHelper();

    public static LockScreenHelper getInstance() {
        return INSTANCE;
    }

    public void onScreenOff() {
        boolean lockOn;
        try (Cursor cursor = AdApi.settingsStore().query(SettingsDatabaseHelper.USER_INFO_TABLE, new String[]{"virtual_lock"},
                null, null, null, null, null)) {
            // An empty table or a null value counts as off, and later rows are never read. The
            // try-with-resources block closes the cursor before any broadcast is sent.
            lockOn = cursor.moveToFirst() && "1".equals(cursor.getString(0));
        }
        if (lockOn) {
            AppContext.get().getContext().sendBroadcast(new Intent(AppConstants.ACTION_INVOKE_VIRTUAL_LOCK));
        }
    }
}
