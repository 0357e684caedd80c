/*
 * Hook for building an unexecuted Retrofit Call from an API instance of type T.
 */
package torvetra;

import retrofit2.Call;

public interface ApiCallable<T> {
    Call createCall(T api);
}
