package pelnenia;

/**
 * Handle buffer overflow.
 */
public enum OverflowStrategy {
    /**
     * Propagate an error.
     */
    ERROR,
    /**
     * Drop the oldest item in the queue.
     */
    DROP_OLDEST,
    /**
     * Drop the most recent item.
     */
    DROP_LATEST
}
