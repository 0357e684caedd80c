/*
 * Starts a plugin update; DefaultDownloader runs it on a thread of its own.
 */
package torvetra;

/**
 * Downloads the plugins' updates.
 */
public interface Downloader {
    void start();
}
