/*
 * Reads, writes and clears the signed-in user in SQLite through AdApi's settings store, mapping
 * the user_info columns listed in COLUMNS to and from UserProfile fields. The order of COLUMNS is
 * shared by the index reads in getUserInfo and the given array in saveUserInfo, so the three must
 * change together.
 */
package torvetra;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The signed-in user, kept as the one row of the settings store's user_info table.
 */
public class AccountSession {

    private static final String[] COLUMNS = {"godin_id", "create_time", "nickname", "photo_md5", "photo_url", "theme",
            "virtual_lock", "number", "token", "password", "expiration", "current_time"};

    private static SQLiteDatabase database() {
        return AdApi.settingsStore();
    }

    /** The stored user, or null when nobody is signed in. */
    public static UserProfile getUserInfo() {
        // The limit of 1 reads only the first row, and an empty table yields null.
        Cursor cursor = database().query(SettingsDatabaseHelper.USER_INFO_TABLE, COLUMNS, null, null, null, null, null, "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            UserProfile user = new UserProfile();
            user.setGodin_id(cursor.getString(0));
            user.setCreate_time(cursor.getString(1));
            user.setNickname(cursor.getString(2));
            user.setPhoto_md5(cursor.getString(3));
            user.setPhoto_url(cursor.getString(4));
            user.setTheme(cursor.getString(5));
            user.setVirtual_lock(cursor.getString(6));
            user.setNumber(cursor.getString(7));
            user.setToken(cursor.getString(8));
            user.setPassword(cursor.getString(9));
            user.setExpiration(cursor.getString(10));
            user.setCurrent_time(cursor.getString(11));
            return user;
        } finally {
            cursor.close();
        }
    }

    /** Updates the stored user with the values given; a null value keeps the stored one. */
    public static void saveUserInfo(String godin_id, String create_time, String nickname, String photo_md5, String photo_url,
                                    String theme, String virtual_lock, String number, String token, String password,
                                    String expiration, String current_time) {
        String[] given = {godin_id, create_time, nickname, photo_md5, photo_url, theme, virtual_lock, number, token,
                password, expiration, current_time};
        ContentValues values = new ContentValues();
        // Null arguments are skipped, so passing only token, for example, changes that one column
        // and keeps the others as stored.
        for (int i = 0; i < COLUMNS.length; i++) {
            if (given[i] != null) {
                values.put(COLUMNS[i], given[i]);
            }
        }
        SQLiteDatabase db = database();
        // The update has no where clause, so it touches every row; only when it changes none,
        // meaning the table is empty, is a new row inserted.
        if (db.update(SettingsDatabaseHelper.USER_INFO_TABLE, values, null, null) == 0) {
            db.insert(SettingsDatabaseHelper.USER_INFO_TABLE, null, values);
        }
    }

    public static void clearUserInfo() {
        // Deletes every row, after which getUserInfo returns null.
        database().delete(SettingsDatabaseHelper.USER_INFO_TABLE, null, null);
    }
}
