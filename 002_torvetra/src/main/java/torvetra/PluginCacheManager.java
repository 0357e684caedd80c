/*
 * A single map from package name to VipContainer that lives for the whole process. Every method
 * holds the instance's lock, so callers on any thread see one consistent map.
 */
package torvetra;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the VIP state of each package in the space for this run.
 */
public class PluginCacheManager {

    private static final PluginCacheManager INSTANCE = new PluginCacheManager();

    private final Map<String, VipContainer> containers = new HashMap<>();

    public static PluginCacheManager getInstance() {
        return INSTANCE;
    }

    /** The VIP state of a package, made empty on first use. */
    public synchronized VipContainer getContainer(String packageName) {
        VipContainer container = containers.get(packageName);
        if (container == null) {
            container = new VipContainer();
            container.packageName = packageName;
            containers.put(packageName, container);
        }
        return container;
    }

    /** The VIP state of a package, or null when the host holds none. */
    public synchronized VipContainer findContainer(String packageName) {
        return containers.get(packageName);
    }

    /** Drops every package's VIP state, as when the membership has ended. */
    public synchronized void clearVip() {
        // Containers handed out earlier are no longer in the map. A later getContainer call for
        // the same package creates a fresh, empty container.
        containers.clear();
    }

    /** Whether any package in the space has VIP state this run. */
    public synchronized boolean isEnabled() {
        return !containers.isEmpty();
    }
}
