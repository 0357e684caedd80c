/*
 * Supplies a value on demand; SaxRootHandler uses one to create each new root handler.
 */
package torvetra;

public interface Provider<T> {
    T get();
}
