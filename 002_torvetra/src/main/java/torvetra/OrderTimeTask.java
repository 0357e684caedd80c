package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class OrderTimeTask extends ApiTask<OrderTimeTask.OrderTimeApi, OrderRequest, ErrorHeadResponse> {
    /**
     * Sent as the Authorization header. Set it before createCall runs, because the call reads this
     * field when it is built.
     */
    private String authToken;

    public void setToken(String authToken) {
        this.authToken = authToken;
    }

    interface OrderTimeApi {
        @POST("/vshare/api/v1.0/order_time")
        Call<ResponseBody> queryOrderTime(@Body OrderRequest orderRequest, @Header("Authorization") String authToken);
    }

    @Override
    Call createCall(OrderTimeTask.OrderTimeApi api) {
        return api.queryOrderTime(getParams(), authToken);
    }

    @Override
    public Class<OrderTimeTask.OrderTimeApi> getApiClass() {
        return OrderTimeApi.class;
    }

    @Override
    public Class<ErrorHeadResponse> getResponseClass() {
        return ErrorHeadResponse.class;
    }

}
