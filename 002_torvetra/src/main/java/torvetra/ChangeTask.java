/*
 * Posts a ChangeRequest to the change endpoint with the token from setToken as the Authorization
 * header; the declared response class is VipFileResponse, not a change-specific type.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ChangeTask extends ApiTask<ChangeTask.ChangeApi, ChangeRequest, VipFileResponse> {
    @Override
    Call createCall(ChangeApi api) {
        return api.change(getParams(), token);
    }

    @Override
    public Class<ChangeApi> getApiClass() {
        return ChangeApi.class;
    }

    @Override
    public Class<VipFileResponse> getResponseClass() {
        return VipFileResponse.class;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Declared after its setter; it stays null, and the header is left out, until setToken is
     * called.
     */
    private String token;

    interface ChangeApi {
        @POST("/vshare/api/v1.0/change")
        Call<ResponseBody> change(@Body ChangeRequest params, @Header("Authorization") String token);
    }
}
