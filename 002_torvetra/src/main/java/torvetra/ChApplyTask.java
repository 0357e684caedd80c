/*
 * Sends a GET to ch_apply whose query string comes from the task's Map params, with the setToken
 * value in the Authorization header, and declares ChangeStatusResponse as the response class.
 */
package torvetra;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public class ChApplyTask extends ApiTask<ChApplyTask.ChApplyApi, Map, ChangeStatusResponse> {
    @Override
    Call createCall(ChApplyApi api) {
        // Each map entry becomes one query parameter; Retrofit rejects a null map, key or value
        // when building the request.
        return api.chApply(getParams(), token);
    }

    @Override
    public Class<ChApplyApi> getApiClass() {
        return ChApplyApi.class;
    }

    @Override
    public Class<ChangeStatusResponse> getResponseClass() {
        return ChangeStatusResponse.class;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    interface ChApplyApi {
        @GET("/vshare/api/v1.0/ch_apply")
        Call<ResponseBody> chApply(@QueryMap Map<String, String> params, @Header("Authorization") String token);
    }
}
