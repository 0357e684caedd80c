package pelnenia;

/**
 * Backpressure modes.
 */
public enum BackpressureMode {
    /**
     * Ordinals follow declaration order; reordering changes ordinal() and compareTo results.
     */
    MISSING,
    ERROR,
    BUFFER,
    DROP,
    LATEST
}
