/*
 * Posts a CheckOrderRequest, the same body type CheckOrderTask uses, to get_box with the setToken
 * value as Authorization, and declares GetBoxResponse as the response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class GetBoxTask extends ApiTask<GetBoxTask.GetBoxApi, CheckOrderRequest, GetBoxResponse> {
    /**
     * Null until setToken runs, in which case Retrofit sends the request without an Authorization
     * header.
     */
    private String token;
    @Override
    public Class<GetBoxApi> getApiClass() {
        return GetBoxApi.class;
    }

    @Override
    public Class<GetBoxResponse> getResponseClass() {
        return GetBoxResponse.class;
    }

    @Override
    Call createCall(GetBoxApi api) {
        return api.getBox(getParams(), token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    interface GetBoxApi {
        @POST("/vshare/api/v1.0/get_box")
        Call<ResponseBody> getBox(@Body CheckOrderRequest request, @Header("Authorization") String token);
    }
}
