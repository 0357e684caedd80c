/*
 * Posts a CheckOrderRequest to check_order with the setToken value as Authorization and declares
 * VipStatusResponse as the response class. GetBoxTask posts the same request type to get_box, so
 * one request class feeds both tasks.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class CheckOrderTask extends ApiTask<CheckOrderTask.CheckOrderApi, CheckOrderRequest, VipStatusResponse> {
    @Override
    Call createCall(CheckOrderApi api) {
        return api.checkOrder(getParams(), token);
    }

    @Override
    public Class<CheckOrderApi> getApiClass() {
        return CheckOrderApi.class;
    }

    @Override
    public Class<VipStatusResponse> getResponseClass() {
        return VipStatusResponse.class;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Read each time createCall runs, so the value at that moment is what the Call carries.
     */
    private String token;

    interface CheckOrderApi {
        @POST("/vshare/api/v1.0/check_order")
        Call<ResponseBody> checkOrder(@Body CheckOrderRequest params, @Header("Authorization") String token);
    }
}
