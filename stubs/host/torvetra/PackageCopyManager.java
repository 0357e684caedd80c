/*
 * Stand-in for the virtual-container engine's app copies (the engine is a whole host program that
 * is not rebuilt here): the apps the space runs as extra copies, by package name, with their
 * number of copies. The stand-in makes no copies itself.
 */
package torvetra;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PackageCopyManager {

    private static final PackageCopyManager INSTANCE = new PackageCopyManager();

    private final Map<String, Integer> copies = new ConcurrentHashMap<String, Integer>();

    public static PackageCopyManager getInstance() {
        return INSTANCE;
    }

    public Map<String, Integer> getCopies() {
        return copies;
    }
}
