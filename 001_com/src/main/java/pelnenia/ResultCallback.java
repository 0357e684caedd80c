/*
 * Both methods run on the main thread; a null ApiException means a transport, HTTP or parse
 * failure.
 */
package pelnenia;

/**
 * The outcome of an HttpManager request, on the main thread. onFailure gets the server's
 * ApiException, or null for any other failure.
 */
public interface ResultCallback<T> {

    void onSuccess(T t);

    void onFailure(ApiException e);
}
