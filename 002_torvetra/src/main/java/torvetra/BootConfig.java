/*
 * Singleton that reads the boot flag from Prefs on every call. It defaults to true when the
 * setting was never written.
 */
package torvetra;

/**
 * Whether the host boots straight into the space, or first lets the splash message show.
 */
public class BootConfig {

    private static final BootConfig INSTANCE = new BootConfig();

    public static BootConfig getInstance() {
        return INSTANCE;
    }

    public boolean isBootEnabled() {
        return Prefs.getBoolean(PrefKeys.Settings.GROUP, PrefKeys.Settings.BOOT_ENABLED, true);
    }
}
