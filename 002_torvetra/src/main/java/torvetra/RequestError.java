/*
 * An immutable carrier for one HTTP status code, passed to a callback's failure path, as
 * StatRequest does.
 */
package torvetra;

/**
 * Why a request failed: the HTTP code of the answer (0 without one).
 */
public class RequestError {

    public final int httpCode;

    public RequestError(int httpCode) {
        this.httpCode = httpCode;
    }
}
