package torvetra;

/**
 * The host's start state in this process.
 */
public class AppState {

    /** True until the splash has run once. */
    public static boolean splashPending = true;

    /** Set by the splash: the space holds the host's plugins. */
    public static boolean pluginsReady;
}
