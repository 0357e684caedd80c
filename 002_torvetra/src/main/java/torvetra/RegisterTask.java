package torvetra;

/**
 * Registration call. The reply is read as UserInfoResponse, and the request comes from
 * getRequest() at build time.
 */
public class RegisterTask extends ApiTask<RegisterTask.RegisterApi, RegisterRequest, UserInfoResponse> {
    interface RegisterApi {
        @ApiPath("/vshare/api/v1.0/reg")
        Call<ApiResponse> register(@URL RegisterRequest registerRequest);
    }

    @Override
    Call buildCall(RegisterApi api) {
        return api.register(getRequest());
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
