/*
 * Exercises the settings store through its public paths: a token login that reads the account
 * saved at sign-in through the user_info content provider, a database upgrade that carries an
 * older hidden-app table's visibility flag into a differently named column, and the statistics
 * database opening with a writable table. Each test starts from BackendTest, which supplies the
 * backend server and the signIn helper.
 */
package torvetra;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The settings store: the provider over user_info that the token login reads, and the statistics database. */
public class SettingsStoreTest extends BackendTest {

    @Test
    public void tokenLoginReadsTheUserSavedAtRegistrationThroughTheProvider() throws Exception {
        // Before any sign-in the store holds no account, so the stored-account login returns null.
        assertNull(VipApi.loginWithStoredAccount(null));

        JSONObject user = new JSONObject(signIn("13800138000"));
        UserInfoResponse login = VipApi.loginWithStoredAccount(null);
        assertEquals(user.getString("godin_id"), login.getBody().getGodin_id());
        // The login issues a fresh token, so it must differ from the registration token while the
        // godin_id stays the same.
        assertNotEquals(user.getString("token"), login.getBody().getToken());

        // a password changed in the store is what the next login sends
        ContentValues values = new ContentValues();
        // The write goes through the content resolver, the same path the login reads from, and
        // must report exactly one row changed, so the provider holds a single saved user.
        values.put("password", "000000");
        assertEquals(1, RuntimeEnvironment.getApplication().getContentResolver()
                .update(ProviderConstants.ProviderUris.USER_INFO_URI, values, null, null));
        // With the changed password the next login fails and returns null.
        assertNull(VipApi.loginWithStoredAccount(null));
    }

    @Test
    public void anUpgradeKeepsTheVisibilityThatAnOlderAppHiddenTableHeld() {
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath("pelnenia_settings_old.db"), null);
        old.execSQL("CREATE TABLE app_hidden (package TEXT, isshow INTEGER)");
        old.execSQL("INSERT INTO app_hidden VALUES ('com.tencent.mm', 0)");
        // onUpgrade is called directly on a version-1 database built by hand, so only the 1-to-2
        // migration runs on it.
        new SettingsDatabaseHelper(RuntimeEnvironment.getApplication(), 2).onUpgrade(old, 1, 2);
        // The query reads is_show, not isshow, so it passes only if the upgrade carried the old
        // column's 0 into the new name.
        Cursor hidden = old.rawQuery("SELECT is_show FROM app_hidden WHERE package = ?", new String[]{"com.tencent.mm"});
        assertTrue(hidden.moveToFirst());
        assertEquals(0, hidden.getInt(0));
        hidden.close();
        old.close();
    }

    @Test
    public void statisticsDatabaseOpensWithItsTable() {
        SQLiteDatabase db = StatisticsDatabaseHelper.getInstance().getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(StatisticsDatabaseHelper.StatisticsColumns.PACKAGE_NAME, "com.tencent.mm");
        // SQLiteDatabase.insert returns -1 on failure, so any other row id shows the table exists
        // with a package-name column.
        assertNotEquals(-1, db.insert(StatisticsDatabaseHelper.USER_STATISTICS_TABLE, null, values));
    }
}
