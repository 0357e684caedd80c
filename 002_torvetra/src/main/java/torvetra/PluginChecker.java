/*
 * Parses plugins.xml from the app's assets once, caches the expected plugins by package name, and
 * compares each plugin against the version installed in the space. getPlugins holds the instance
 * lock. verify does not hold it, but it reaches the map only through getPlugins.
 */
package torvetra;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the space's plugins against the plugin list the host carries (assets/plugins.xml).
 */
public class PluginChecker {

    private static final PluginChecker INSTANCE = new PluginChecker();

    private Map<String, PluginPackageInfo> plugins;

    public static PluginChecker getInstance() {
        return INSTANCE;
    }

    /** The host's plugins by package name, with the versions it expects. */
    public synchronized Map<String, PluginPackageInfo> getPlugins(Context context) {
        // The parse runs only on the first call. If it fails, an empty map is cached and the parse
        // is never retried, so verify then finds nothing to check and returns true.
        if (plugins == null) {
            SaxRootHandler<AppsHandler> handler = new SaxRootHandler<AppsHandler>(new Provider<AppsHandler>() {
                @Override
                public AppsHandler get() {
                    return new AppsHandler();
                }
            });
            AppsHandler apps = XmlParser.parseAssetFromContext(context, "plugins.xml", handler);
            plugins = apps == null ? new HashMap<String, PluginPackageInfo>() : apps.getPluginApps();
        }
        return plugins;
    }

    /**
     * True when the space holds every plugin at its expected version or newer. Each other plugin
     * goes into invalid with the package the space holds, null when it holds none.
     */
    public boolean verify(Context context, HashMap<String, PackageInfo> invalid) {
        // invalid must be empty on entry, because the result is computed from its size. Leftover
        // entries would make the call return false even when every plugin passes.
        for (PluginPackageInfo plugin : getPlugins(context).values()) {
            PackageInfo installed = PackageHelper.getInstance().getPackageInfo(plugin.getPackageName(), 0, 0);
            // If the expected versionCode is 12, an installed 11 is recorded as invalid, while an
            // installed 12 or 13 passes. A missing plugin is recorded with a null value.
            if (installed == null || installed.versionCode < plugin.getVersionCode()) {
                invalid.put(plugin.getPackageName(), installed);
            }
        }
        return invalid.isEmpty();
    }
}
