/*
 * Unchecked wrapper that HttpManager throws when an answer cannot be parsed, with the parse error
 * kept as its cause.
 */
package pelnenia;

/**
 * The server's answer could not be read.
 */
public class DataException extends RuntimeException {

    public DataException(Throwable cause) {
        super(cause);
    }
}
