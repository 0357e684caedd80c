/*
 * Process-wide registry of download tasks keyed by string, plus a current key for each thread. The
 * map methods are synchronized. The current key sits in a ThreadLocal, so DownloadSubscriber sees
 * the key set in DownloadTask.start only when both run on the same thread.
 */
package pelnenia;

import java.util.HashMap;

public class DownloadRegistry {
    private HashMap<String, DownloadTask> tasks;
    private ThreadLocal<String> currentKey;

    private DownloadRegistry() {
        tasks = new HashMap<>();
        currentKey = new ThreadLocal<>();
    }

    public static DownloadRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void remove(String key) {
        if (tasks.containsKey(key)) {
            tasks.remove(key);
        }
    }

    public synchronized void put(String key, DownloadTask task) {
        tasks.put(key, task);
    }

    public String getCurrentKey() {
        return currentKey.get();
    }

    public synchronized boolean contains(String key) {
        return tasks.containsKey(key);
    }

    public synchronized DownloadTask get(String key) {
        return tasks.get(key);
    }

    public void clearCurrentKey() {
        currentKey.remove();
    }

    public void setCurrentKey(String key) {
        currentKey.set(key);
    }

    /**
     * Holder idiom: class loading creates the single instance on the first getInstance call.
     */
    private static class InstanceHolder {
        private static DownloadRegistry INSTANCE = new DownloadRegistry();
    }
}
