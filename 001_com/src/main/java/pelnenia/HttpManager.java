/*
 * Runs each backend call as a blocking OkHttp POST on the io scheduler and delivers the outcome on
 * the main thread through a BaseObserver. post builds the request, adds the stored user's token,
 * rejects non-2xx replies, and then flattens the answer: Gson maps the body object, with any head
 * field the body lacks copied in, onto the requested type. request reduces the observer's two
 * outcomes to the ResultCallback contract, where only server-side errors keep their exception.
 */
package pelnenia;

import android.app.Activity;

import com.evmenia.settings.YiyuanApplication;
import com.evmenia.settings.network.responsebean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.HttpException;

/**
 * Calls the backend: POSTs a JSON body to {server}/vshare/api/v1.0/{endpoint}, the server read
 * at run time from the system property "vshare.server". A stored user's token goes along as
 * "Authorization: Basic base64(token:)". The answer {"head":{"statuscode","statusmsg"},"body":{..}}
 * becomes the body's object with the head's fields beside them; a statuscode other than "000000"
 * is an ApiException, an unreadable answer a DataException, an HTTP error an HttpException. The
 * result reaches a BaseObserver on the main thread.
 */
public class HttpManager {
    /**
     * Only this statuscode counts as success.
     */
    private static final String OK = "000000";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Eager singleton; every request shares the OkHttpClient and Gson below.
     */
    private static final HttpManager instance = new HttpManager();

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public static HttpManager getInstance() {
        return instance;
    }

    /**
     * activity and showLoading go only to BaseObserver, and json must already be the serialized
     * request body.
     */
    public <T> void request(Activity activity, boolean showLoading, final String json, final String endpoint,
                            final Class<T> type, final ResultCallback<T> callback) {
        // fromCallable delays the post until subscription, so the network work runs on the io
        // thread chosen by subscribeOn.
        Observable.fromCallable(new Callable<T>() {
            @Override
            public T call() throws Exception {
                return post(json, endpoint, type);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<T>(activity, showLoading) {
                    @Override
                    protected void onSuccess(T t) {
                        callback.onSuccess(t);
                    }

                    @Override
                    protected void onFailure(Throwable e) {
                        // HTTP errors, IO errors and DataException all reach the callback as the
                        // same null; only an ApiException arrives as itself.
                        callback.onFailure(e instanceof ApiException ? (ApiException) e : null);
                    }
                });
    }

    private <T> T post(String json, String endpoint, Class<T> type) throws Exception {
        // The property is read on every request, so a change to it applies from the next call
        // onward.
        String server = System.getProperty("vshare.server", "https://api.example");
        Request.Builder builder = new Request.Builder()
                .url(server + "/vshare/api/v1.0/" + endpoint)
                .post(RequestBody.create(JSON, json));
        UserInfo user = YiyuanApplication.getInstance().getUserInfo();
        // With no stored user, or a user without a token, the request is sent with no
        // Authorization header.
        if (user != null && user.getToken() != null) {
            // Credentials.basic with an empty password gives "Basic " followed by the base64 of
            // the token and a colon.
            builder.header("Authorization", Credentials.basic(user.getToken(), ""));
        }
        // execute blocks the io thread until the reply arrives; a network failure throws an
        // IOException, which reaches the callback as null.
        Response response = client.newCall(builder.build()).execute();
        if (!response.isSuccessful()) {
            // Copying the bytes into a new ResponseBody lets the HttpException keep the error
            // content after this response has been consumed.
            ResponseBody error = ResponseBody.create(response.body().contentType(), response.body().bytes());
            throw new HttpException(retrofit2.Response.error(error, response));
        }
        String code;
        String message;
        T result;
        // Any parse problem, such as text that is not JSON, a missing head or statuscode, or a
        // type mismatch in Gson, is a RuntimeException here and is rethrown as DataException.
        try {
            JsonObject all = gson.fromJson(response.body().string(), JsonObject.class);
            JsonObject head = all.getAsJsonObject("head");
            code = head.get("statuscode").getAsString();
            message = head.has("statusmsg") ? head.get("statusmsg").getAsString() : null;
            JsonElement body = all.get("body");
            // A missing or non-object body becomes an empty object, so the result carries only the
            // head fields.
            JsonObject data = body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
            // Body fields win over head fields with the same name. Example: body {"status":1} with
            // head {"statuscode":"000000","statusmsg":"ok"} yields
            // {"status":1,"statuscode":"000000","statusmsg":"ok"}, which Gson maps onto FrameInfo
            // along with its BaseResponse fields.
            for (Map.Entry<String, JsonElement> field : head.entrySet()) {
                if (!data.has(field.getKey())) {
                    data.add(field.getKey(), field.getValue());
                }
            }
            result = gson.fromJson(data, type);
        } catch (RuntimeException e) {
            throw new DataException(e);
        }
        // The status check runs after parsing, so a failed reply whose body does not fit the type
        // is reported as DataException, not ApiException.
        if (!OK.equals(code)) {
            throw new ApiException(code, message);
        }
        return result;
    }
}
