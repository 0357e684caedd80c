/*
 * Reads and writes values in named SharedPreferences files of the application, opened in private
 * mode. Writers choose the typed editor call by testing the value's runtime class in a fixed
 * order, then commit with apply. The in-memory values change at once and the disk write happens
 * later. Readers go through getPreferences, which returns null for a null file name. Each reader
 * then falls back to its own value: null for strings and sets, the default for long, -100 for int
 * and false for boolean. put and remove open the file directly, without that null check.
 */
package pelnenia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.evmenia.settings.YiyuanApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SpUtils {

    /**
     * 保存值到指定文件(存储目录为/shared_prefs)中的键值
     *
     * @param sp_name 文件名(不需要后缀名)
     * @param key     键
     * @param value   值,只支持Integer、String、Boolean、Set和Long类型
     */
    public static boolean put(final String sp_name, final String key, final Object value) {
        // 参数为null返回false
        if (value == null) {
            return false;
        }
        // getSharedPreferences creates the named file on first use if it does not exist yet.
        SharedPreferences sp = YiyuanApplication.getInstance().getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        // 保存失败返回false
        if (sp == null) {
            return false;
        }
        // 按不同类型保存
        if (value instanceof Integer) {
            // Each branch starts its own edit and apply, so one key is written per call. A Float,
            // Double or Short value falls through to the false branch without writing anything.
            sp.edit().putInt(key, (Integer) value).apply();
        } else if (value instanceof String) {
            sp.edit().putString(key, (String) value).apply();
        } else if (value instanceof Boolean) {
            sp.edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Set) {
            // Only the Set type is checked; its elements are assumed to be strings.
            sp.edit().putStringSet(key, (Set<String>) value).apply();
        } else if (value instanceof Long) {
            sp.edit().putLong(key, (Long) value).apply();
        } else {
            return false;
        }
        return true;
    }

    /**
     * 根据key值取得value值
     *
     * @param sp_name  文件名
     * @param defValue 默认值
     */
    public static String getString(String sp_name, String key, String defValue) {
        SharedPreferences sp = getPreferences(sp_name);
        if (sp == null) {
            // A null file name returns null here rather than defValue.
            return null;
        }
        return sp.getString(key, defValue);
    }

    /**
     * 根据key值取得value值(Set<String>类型)
     *
     * @param sp_name  文件名
     * @param defValue 默认值
     */
    public static Set<String> getStringSet(String sp_name, String key, Set<String> defValue) {
        SharedPreferences sp = getPreferences(sp_name);
        if (sp == null) {
            return null;
        }
        return sp.getStringSet(key, defValue);
    }

    /**
     * 根据key值取得value值(long类型)
     *
     * @param sp_name  文件名
     * @param defValue 默认值
     */
    public static long getLong(String sp_name, String key, long defValue) {
        SharedPreferences sp = getPreferences(sp_name);
        if (sp == null) {
            // Unlike the other readers, a null file name returns the caller's default.
            return defValue;
        }
        return sp.getLong(key, defValue);
    }

    /**
     * 根据key值取得value值(int类型)
     *
     * @param sp_name  文件名
     * @param defValue 默认值
     */
    public static int getInt(String sp_name, String key, int defValue) {
        SharedPreferences sp = getPreferences(sp_name);
        if (sp == null) {
            // A null file name returns -100, not defValue, so the caller cannot tell it from a
            // stored -100.
            return -100;
        }
        return sp.getInt(key, defValue);
    }

    /**
     * 根据key值取得value值(boolean类型)
     *
     * @param sp_name  文件名
     * @param defValue 默认值
     */
    public static boolean getBoolean(String sp_name, String key, boolean defValue) {
        SharedPreferences sp = getPreferences(sp_name);
        if (sp == null) {
            // A null file name returns false whatever defValue is.
            return false;
        }
        return sp.getBoolean(key, defValue);
    }

    /**
     * 将HashMap中的数据全部保存到SharedPreferences文件中
     *
     * @param sp_name SharedPreferences文件名
     * @param values  保存键值的HashMap
     */
    public static boolean putAll(final String sp_name, final HashMap<String, Object> values) {
        // 参数为null返回false
        if (sp_name == null || values == null) {
            return false;
        }
        SharedPreferences sp = getPreferences(sp_name);
        // 获取失败返回false
        if (sp == null) {
            return false;
        }
        Editor editor = sp.edit();
        // 根据HashMap中value类型保存到SharedPreferences
        for (Iterator<?> iterator = values.keySet().iterator(); iterator.hasNext(); ) {
            // The cast is safe because the map's declared key type is String.
            String key = (String) iterator.next();
            Object value = values.get(key);
            // Unsupported types are skipped silently, and the method still returns true.
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Set) {
                editor.putStringSet(key, (Set<String>) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            }
        }
        // One apply for the whole batch, so the other values in the file are kept and only the
        // listed keys change.
        editor.apply();
        return true;
    }

    /**
     * 返回文件中所有键值对,文件名为null时返回null
     *
     * @param sp_name 文件名
     */
    public static Map<String, ?> getAll(String sp_name) {
        SharedPreferences sp = getPreferences(sp_name);
        if (sp == null) {
            return null;
        }
        // The returned map reflects the file's contents and must not be modified by callers.
        return sp.getAll();
    }

    /**
     * 删除文件中指定key值
     *
     * @param sp_name 文件名
     */
    public static boolean remove(String sp_name, String key) {
        SharedPreferences sp = YiyuanApplication.getInstance().getSharedPreferences(sp_name, Context.MODE_PRIVATE);
        if (sp == null) {
            return false;
        }
        // Removing a key that is absent still returns true.
        sp.edit().remove(key).apply();
        return true;
    }

    /**
     * 获取指定文件名对应的对象,文件名为null则返回null
     *
     * @param sp_name 文件名字
     */
    private static SharedPreferences getPreferences(String sp_name) {
        if (sp_name == null) {
            return null;
        }
        // Each call asks the application for the file by name; no instance is cached in this
        // class.
        return YiyuanApplication.getInstance().getSharedPreferences(sp_name, Context.MODE_PRIVATE);
    }
}
