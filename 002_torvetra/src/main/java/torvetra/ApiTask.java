/*
 * Base for backend calls. A subclass supplies the Retrofit interface, builds the Call from it and
 * its params in createCall, and names the bean class. execute builds the Retrofit client on first
 * use, runs the call synchronously on the calling thread, records the HTTP code and parses the
 * body with the shared Gson. All tasks share one OkHttpClient built on first use, so
 * DeviceInfo.setTimeout has to be called before the first task runs for its value to apply.
 */
package torvetra;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One call to the backend: A is the Retrofit interface, P the params the subclass sends, R the
 * bean the JSON answer is read into. The backend address is read at run time from the system
 * property "vshare.server"; the timeouts are DeviceInfo's.
 */
public abstract class ApiTask<A, P, R> {

    private static final Gson GSON = new Gson();
    /**
     * Built once in http(), so later timeout changes are not picked up.
     */
    private static OkHttpClient http;

    /**
     * Null until init, which both execute methods call on first use. The base url is read at that
     * moment, so later changes to the property do not affect this task.
     */
    Retrofit client;
    private P params;
    private AbstractFilter filter;
    private int httpCode;

    abstract Call createCall(A api);

    public abstract Class<A> getApiClass();

    public abstract Class<R> getResponseClass();

    /** One HTTP client for every task, with DeviceInfo's timeouts. */
    private static synchronized OkHttpClient http() {
        if (http == null) {
            http = new OkHttpClient.Builder()
                    .connectTimeout(DeviceInfo.getTimeout(), TimeUnit.SECONDS)
                    .readTimeout(DeviceInfo.getTimeout(), TimeUnit.SECONDS)
                    .build();
        }
        return http;
    }

    void init() {
        client = new Retrofit.Builder()
                .baseUrl(System.getProperty("vshare.server", "https://api.example"))
                .client(http())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .build();
    }

    public void setParams(P params) {
        this.params = params;
    }

    public P getParams() {
        return params;
    }

    /** Tasks that send an Authorization header keep the token themselves. */
    public void setToken(String token) {
    }

    public void setFilter(AbstractFilter filter) {
        this.filter = filter;
    }

    public int getHttpCode() {
        return httpCode;
    }

    /**
     * A subclass returning false makes a connection failure throw at once instead of being tried
     * again.
     */
    boolean isRetryable() {
        return true;
    }

    /**
     * Runs the call. Any HTTP code returns normally (see getHttpCode); the answer is null when the
     * code is not 2xx or the filter refuses it. A failed connection is tried once more when the
     * task is retryable.
     */
    @SuppressWarnings("unchecked")
    public R execute() throws IOException {
        if (client == null) {
            init();
        }
        Response<ResponseBody> response;
        try {
            // Each attempt builds a fresh proxy and Call, because a Retrofit Call can be executed
            // only once.
            response = createCall(client.create(getApiClass())).execute();
        } catch (IOException e) {
            if (!isRetryable()) {
                throw e;
            }
            // An IOException from this second attempt is not caught and reaches the caller.
            response = createCall(client.create(getApiClass())).execute();
        }
        httpCode = response.code();
        // The error body is taken on failure so that try-with-resources closes it too, releasing
        // the connection either way.
        try (ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody()) {
            // For example, a 404 sets httpCode to 404 and returns null. A 200 that the filter
            // rejects also returns null, but httpCode stays 200.
            if (!response.isSuccessful() || body == null || (filter != null && !filter.accept(response))) {
                return null;
            }
            return GSON.fromJson(body.charStream(), getResponseClass());
        }
    }

    /** Fetches an absolute url and hands the answer to the callback. */
    void execute(String url, Callback<ResponseBody> callback) throws IOException {
        if (client == null) {
            init();
        }
        Call<ResponseBody> call = client.create(StringApi.class).fetch(url);
        // Runs synchronously and calls onResponse for any HTTP code. An IOException from execute
        // is thrown to the caller and is never routed to onFailure.
        callback.onResponse(call, call.execute());
    }
}
