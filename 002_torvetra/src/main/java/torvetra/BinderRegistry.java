/*
 * Keeps one static map from string keys to IBinder objects that any code in the process can fill,
 * read and empty. A second put under the same key replaces the earlier binder, and get or remove
 * of an unknown key returns null.
 */
package torvetra;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public final class BinderRegistry {
    private static final Map<String, IBinder> binders = new HashMap(9);

    public static void putBinder(String key, IBinder binder) {
        binders.put(key, binder);
    }

    public static IBinder removeBinder(String key) {
        return binders.remove(key);
    }

    public static IBinder getBinder(String key) {
        return binders.get(key);
    }
}
