/*
 * Keeps an in-memory copy of the open-screen ad rows. reload reads the table in SORT order into a
 * fresh list and swaps it in. notifyUpdated broadcasts ACTION_ADS_UPDATED limited to the host's
 * own package.
 */
package torvetra;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The open-screen ads the host shows, as the settings store holds them after a fetch.
 */
public class AdManager {

    /** Sent within the host when the ads were reloaded. */
    public static final String ACTION_ADS_UPDATED = "com.evmenia.pelnenia.ADS_UPDATED";

    private static final AdManager INSTANCE = new AdManager();

    /**
     * Only ever replaced whole by reload and never changed in place, so a holder of the old list
     * keeps a complete snapshot.
     */
    private List<ContentValues> openScreenAds = new ArrayList<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reload() {
        List<ContentValues> ads = new ArrayList<>();
        // The try-with-resources closes the cursor even if a row copy throws. Rows copied before
        // such a throw are dropped, because the field is assigned only after the loop.
        try (Cursor cursor = AdApi.settingsStore().query(SettingsDatabaseHelper.OPEN_SCREEN_INFO_TABLE, null, null, null, null, null,
                SettingsDatabaseHelper.OpenScreenColumns.SORT)) {
            while (cursor.moveToNext()) {
                ContentValues ad = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, ad);
                ads.add(ad);
            }
        }
        openScreenAds = ads;
    }

    public void notifyUpdated() {
        // setPackage keeps the broadcast to receivers inside the host's package.
        AppContext.get().getContext().sendBroadcast(new Intent(ACTION_ADS_UPDATED).setPackage(AppContext.get().getPackageName()));
    }
}
