/*
 * Posts a VipStatusRequest to vip_status with the token from setToken as Authorization and
 * declares ActivationResponse as the response class, while CheckOrderTask is the task that uses
 * VipStatusResponse.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class VipStatusTask extends ApiTask<VipStatusTask.VipStatusApi, VipStatusRequest, ActivationResponse> {
    @Override
    Call createCall(VipStatusApi api) {
        return api.vipStatus(getParams(), token);
    }

    @Override
    public Class<VipStatusApi> getApiClass() {
        return VipStatusApi.class;
    }

    @Override
    public Class<ActivationResponse> getResponseClass() {
        return ActivationResponse.class;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stays null until setToken; Retrofit then leaves out the Authorization header.
     */
    private String token;

    interface VipStatusApi {
        @POST("/vshare/api/v1.0/vip_status")
        Call<ResponseBody> vipStatus(@Body VipStatusRequest params, @Header("Authorization") String token);
    }


}
