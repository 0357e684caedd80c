package torvetra;

/**
 * The channel report at the host's start. Its server request belongs to the network layer
 * (VipApi), which has none for it yet, so nothing is sent.
 */
public class Reporter {

    /**
     * Accepts the channel id and returns at once, leaving no state changed.
     */
    public static void report(String channelId) {
    }
}
