/*
 * Posts a GetWareRequest to get_ware with the token from setToken in the Authorization header and
 * declares ApplyInfoResponse as the response class. The field is read inside createCall, so
 * setToken has to come first for the header to be sent.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class GetWareTask extends ApiTask<GetWareTask.GetWareApi, GetWareRequest, ApplyInfoResponse> {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    Call createCall(GetWareApi api) {
        return api.getWare(getParams(), token);
    }


    @Override
    public Class<GetWareApi> getApiClass() {
        return GetWareApi.class;
    }

    @Override
    public Class<ApplyInfoResponse> getResponseClass() {
        return ApplyInfoResponse.class;
    }

    interface GetWareApi {
        @POST("/vshare/api/v1.0/get_ware")
        Call<ResponseBody> getWare(@Body GetWareRequest request, @Header("Authorization")String authroization);
    }
}
