/*
 * Posts a BuyWareRequest to buy_ware with an Authorization header taken from setToken and declares
 * BuyWareResponse as the response class. The token is read when createCall runs, so setting it
 * afterwards does not change a Call already built.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class BuyWareTask extends ApiTask<BuyWareTask.BuyWareApi, BuyWareRequest, BuyWareResponse> {
    private String token;
    @Override
    public Class<BuyWareApi> getApiClass() {
        return BuyWareApi.class;
    }

    @Override
    public Class<BuyWareResponse> getResponseClass() {
        return BuyWareResponse.class;
    }

    @Override
    Call createCall(BuyWareApi api) {
        return api.buyWare(getParams(), token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    interface BuyWareApi {
        @POST("/vshare/api/v1.0/buy_ware")
        Call<ResponseBody> buyWare(@Body BuyWareRequest params, @Header("Authorization") String token);
    }
}
