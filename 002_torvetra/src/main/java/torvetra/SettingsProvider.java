/*
 * A content provider that maps the last path segment of each uri to one of six allowed tables in
 * the settings database. Queries, inserts, updates and deletes all run directly against that
 * database. Every write notifies observers of the same uri. Any table outside the list is rejected
 * before the database is touched.
 */
package torvetra;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

import torvetra.ProviderConstants.ProviderUris;

/**
 * The settings store at authority pelnenia_settings (ProviderConstants): content://pelnenia_settings/TABLE
 * reads and writes that table of SettingsDatabaseHelper's database.
 */
public class SettingsProvider extends ContentProvider {

    /**
     * The allow-list that table() checks. A uri whose last segment is not one of these names is
     * refused with an exception.
     */
    private static final List<String> TABLES = Arrays.asList(ProviderUris.USER_INFO_TABLE, ProviderUris.VIP_INFO_TABLE,
            ProviderUris.QQ_GROUP_INFO_TABLE, ProviderUris.ICON_INFO_TABLE, ProviderUris.INTERACTIVE_ADS_TABLE,
            ProviderUris.CALL_BLOCKER_TABLE);

    @Override
    public boolean onCreate() {
        return true;
    }

    private SQLiteDatabase database() {
        return AdApi.settingsStore();
    }

    private static String table(Uri uri) {
        String table = uri.getLastPathSegment();
        if (!TABLES.contains(table)) {
            throw new IllegalArgumentException("Unknown uri " + uri);
        }
        return table;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // No grouping or having clause is applied. The caller's selection and arguments go
        // straight to SQLite.
        return database().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite's insert returns -1 on failure, and the uri is still returned with that id
        // appended and a change notified.
        long id = database().insert(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = database().update(table(uri), values, selection, selectionArgs);
        // Observers are notified even when no row changed.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = database().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any uri.
        return null;
    }
}
