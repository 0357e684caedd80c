/*
 * Static helpers that open the named private SharedPreferences file from the app context on each
 * call and read or write one key.
 */
package torvetra;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The host's stored settings: one SharedPreferences per group.
 */
public class Prefs {

    private static SharedPreferences group(String name) {
        return AppContext.get().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * getFlag and setFlag simply forward to getBoolean and putBoolean, so the two pairs read and
     * write the same stored values.
     */
    public static boolean getFlag(String group, String key, boolean defValue) {
        return getBoolean(group, key, defValue);
    }

    public static void setFlag(String group, String key, boolean value) {
        putBoolean(group, key, value);
    }

    public static boolean getBoolean(String group, String key, boolean defValue) {
        return group(group).getBoolean(key, defValue);
    }

    public static void putBoolean(String group, String key, Boolean value) {
        // apply updates the in-memory value at once and writes it to disk later. The boxed Boolean
        // is unboxed here, so passing null throws NullPointerException.
        group(group).edit().putBoolean(key, value).apply();
    }

    public static long getLong(String group, String key, long defValue) {
        return group(group).getLong(key, defValue);
    }

    /**
     * The Long is unboxed in the same way as in putBoolean, so a null value throws.
     */
    public static void putLong(String group, String key, Long value) {
        group(group).edit().putLong(key, value).apply();
    }
}
