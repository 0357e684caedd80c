/*
 * Constants only: each nested class names one SharedPreferences file and the keys that are stored
 * in it.
 */
package torvetra;

/**
 * Groups (SharedPreferences names) and keys of the host's stored settings.
 */
public class PrefKeys {

    public static class Store {
        /**
         * Store names its file with NAME and Settings with GROUP. Both play the same role, as the
         * group name passed to Prefs.
         */
        public static final String NAME = "store";
        /** Set once the settings app has been seen in the space. */
        public static final String KEY_SETTINGS_CHECKED = "settings_checked";
    }

    public static class Settings {
        public static final String GROUP = "settings";
        public static final String STAT_REPORTED = "stat_reported";
        /** Off: the splash message shows before the space boots. */
        public static final String BOOT_ENABLED = "boot_enabled";
    }
}
