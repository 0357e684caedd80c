/*
 * Posts a RegisterCountRequest to reg_count with the setToken value as Authorization; the declared
 * response class is the plain BaseResponse rather than a dedicated type.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class RegCountTask extends ApiTask<RegCountTask.RegCountApi, RegisterCountRequest, BaseResponse> {
    @Override
    Call createCall(RegCountApi api) {
        return api.regCount(getParams(), token);
    }

    @Override
    public Class<RegCountApi> getApiClass() {
        return RegCountApi.class;
    }

    @Override
    public Class<BaseResponse> getResponseClass() {
        return BaseResponse.class;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Null until setToken runs; Retrofit then omits the Authorization header instead of sending an
     * empty one.
     */
    private String token;

    interface RegCountApi {
        @POST("/vshare/api/v1.0/reg_count")
        Call<ResponseBody> regCount(@Body RegisterCountRequest params, @Header("Authorization") String token);
    }
}
