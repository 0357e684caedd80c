/*
 * Declares the Callback through which a request reports either a RequestResult or a RequestError.
 */
package torvetra;

/**
 * A request that hands its outcome to a callback.
 */
public abstract class BaseRequest {

    public interface Callback {
        void onSuccess(RequestResult result);

        void onFailure(RequestError error);
    }
}
