package torvetra;

/**
 * Downloads the plugins' updates for the updater. The download itself is the plugin update's
 * (issue 9).
 */
public class DefaultDownloader implements Downloader {

    private final Updater updater;

    public DefaultDownloader(Updater updater) {
        this.updater = updater;
    }

    @Override
    public void start() {
    }
}
