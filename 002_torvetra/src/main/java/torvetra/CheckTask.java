/*
 * Issues a GET to check with the task's Map params as query parameters and no Authorization
 * header, declaring AuthStatusResponse as the response class.
 */
package torvetra;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class CheckTask extends ApiTask<CheckTask.CheckApi, Map, AuthStatusResponse> {
    @Override
    Call createCall(CheckApi api) {
        // Each map entry becomes one query parameter; a null map, key or value makes Retrofit
        // throw.
        return api.check(getParams());
    }

    @Override
    public Class<CheckApi> getApiClass() {
        return CheckApi.class;
    }

    @Override
    public Class<AuthStatusResponse> getResponseClass() {
        return AuthStatusResponse.class;
    }


    interface CheckApi {
        @GET("/vshare/api/v1.0/check")
        Call<ResponseBody> check(@QueryMap Map<String, String> params);
    }
}
