package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Registration call. The reply is read as UserInfoResponse, and the request comes from
 * getParams() at build time.
 */
public class RegisterTask extends ApiTask<RegisterTask.RegisterApi, RegisterRequest, UserInfoResponse> {
    interface RegisterApi {
        @POST("/vshare/api/v1.0/reg")
        Call<ResponseBody> register(@Body RegisterRequest registerRequest);
    }

    @Override
    Call createCall(RegisterApi api) {
        return api.register(getParams());
    }

    @Override
    public Class<RegisterApi> getApiClass() {
        return RegisterApi.class;
    }

    @Override
    public Class<UserInfoResponse> getResponseClass() {
        return UserInfoResponse.class;
    }

}
