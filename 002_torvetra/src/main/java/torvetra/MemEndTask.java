/*
 * Posts a MemEndRequest to mem_end with the token from setToken as Authorization and declares
 * SimpleHeadResponse as the response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class MemEndTask extends ApiTask<MemEndTask.MemEndApi, MemEndRequest, SimpleHeadResponse> {
    private String token;
    @Override
    public Class<MemEndApi> getApiClass() {
        return MemEndApi.class;
    }

    @Override
    public Class<SimpleHeadResponse> getResponseClass() {
        return SimpleHeadResponse.class;
    }

    @Override
    Call createCall(MemEndApi api) {
        // The token is captured into the Call here; a later setToken affects only Calls built
        // after it.
        return api.memEnd(getParams(), token);
    }
    public void setToken(String token) {
        this.token = token;
    }

    interface MemEndApi {
        @POST("/vshare/api/v1.0/mem_end")
        Call<ResponseBody> memEnd(@Body MemEndRequest request, @Header("Authorization") String authorization);
    }
}
