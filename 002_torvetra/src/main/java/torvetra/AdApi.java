/*
 * Each fetch method sends one ApiTask and accepts the answer only when fetch finds an ok head. The
 * first three methods then pass part of the answer to store, which rewrites one settings-store
 * table inside a transaction. fetchAdPlugin and checkPermission keep nothing and only report
 * whether the call was accepted. Only answer fields whose names match a table column survive, so
 * fetchIcon renames two fields first.
 */
package torvetra;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * AdTaskScheduler's daily fetches of guidance pages, pushed icons, interactive ads, the ad plugin
 * and the permission check. A fetch that succeeds replaces its table's rows in the settings store.
 */
public class AdApi {

    private static final Gson GSON = new Gson();

    public boolean fetchGuidance() {
        // Here the task carries the IMEI and the app version itself, and the params passed are
        // null.
        JsonObject answer = fetch(new AppBootTask(DeviceInfo.getImei(), DeviceInfo.getAppVersion()), null);
        return answer != null && store(SettingsDatabaseHelper.GUIDANCE_TABLE, answer.get("body"));
    }

    public boolean fetchIcon() {
        JsonObject answer = fetch(new GetIconTask(), new GetIconRequest());
        if (answer == null) {
            return false;
        }
        // A successful answer with no body or no icons still reaches store with null, which
        // empties the icon table.
        JsonElement icons = answer.has("body") ? answer.getAsJsonObject("body").get("icons") : null;
        if (icons != null) {
            for (JsonElement icon : icons.getAsJsonArray()) {
                JsonObject row = icon.getAsJsonObject();
                rename(row, "icon", SettingsDatabaseHelper.IconInfoColumns.PATH);
                rename(row, "uninstall_icon", SettingsDatabaseHelper.IconInfoColumns.UNINSTALL_PATH);
            }
        }
        return store(SettingsDatabaseHelper.ICON_INFO_TABLE, icons);
    }

    public boolean fetchInteractiveAds() {
        JsonObject answer = fetch(new InteractiveTask(), new InteractiveRequest());
        return answer != null && store(SettingsDatabaseHelper.INTERACTIVE_ADS_TABLE, answer.get("body"));
    }

    /** Sends the host's plugins to the server; true when it answers ok. */
    public static boolean fetchAdPlugin() {
        return fetch(new PluginTask(), PluginManifest.build(AppContext.get().getPackageName(), AppContext.get().getContext())) != null;
    }

    public static boolean checkPermission() {
        return fetch(new PermissionTask(), new PermissionRequest()) != null;
    }

    /** Runs the task; its answer as JSON when the head is ok, otherwise null. */
    static JsonObject fetch(ApiTask task, Object params) {
        try {
            task.setParams(params);
            Object answer = task.execute();
            JsonObject json = answer == null ? null : GSON.toJsonTree(answer).getAsJsonObject();
            // A missing statuscode or a non-object head throws here and ends in the catch, so
            // every failure, including one from the task, returns null.
            if (json != null && json.has("head") && "000000".equals(json.getAsJsonObject("head").get("statuscode").getAsString())) {
                return json;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Replaces the table's rows with the fetched ones (none when rows is null): each field goes to its same-named column. */
    static boolean store(String table, JsonElement rows) {
        SQLiteDatabase db = settingsStore();
        List<String> columns;
        // A limit of 0 returns no rows but still gives the table's column names.
        try (Cursor empty = db.query(table, null, null, null, null, null, null, "0")) {
            columns = Arrays.asList(empty.getColumnNames());
        }
        db.beginTransaction();
        try {
            // The delete and the inserts share one transaction: if an insert throws before
            // setTransactionSuccessful, endTransaction keeps the old rows, and the exception still
            // reaches the caller.
            db.delete(table, null, null);
            for (JsonElement row : rows != null ? rows.getAsJsonArray() : new JsonArray()) {
                ContentValues values = new ContentValues();
                for (Map.Entry<String, JsonElement> field : row.getAsJsonObject().entrySet()) {
                    // Only primitive fields named like a column are copied, as strings. With
                    // columns id and name, {"id":3,"name":"x","tags":[1]} gives id "3" and name
                    // "x"; JSON null and nested values are dropped.
                    if (columns.contains(field.getKey()) && field.getValue().isJsonPrimitive()) {
                        values.put(field.getKey(), field.getValue().getAsString());
                    }
                }
                db.insert(table, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    /** The settings store, opened at the app's version code as its sibling StatisticsDatabaseHelper is; every user of the store opens it here. */
    static SQLiteDatabase settingsStore() {
        return SettingsDatabaseHelper.getInstance(AppContext.get().getContext(),
                DeviceInfo.getVersionCode(AppContext.get().getContext())).getWritableDatabase();
    }

    private static void rename(JsonObject row, String from, String to) {
        if (row.has(from)) {
            // The removed value is re-added under the new key and replaces any value already
            // there; a row without the old key is left unchanged.
            row.add(to, row.remove(from));
        }
    }
}
