/*
 * Single-method callback for when the loading dialog is cancelled.
 */
package pelnenia;

/**
 * Told when the loading dialog is cancelled.
 */
public interface CancelListener {

    void onCancel();
}
