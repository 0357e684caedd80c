package torvetra;

import java.util.Map;

public class TokenTask extends ApiTask<TokenTask.TokenApi, Map, LoginResponse> {
    @Override
    Call createCall(TokenApi api) {
        // Sends the map as query parameters and the token as the Authorization header; set the
        // token before the call is built.
        return api.token(getParams(), token);
    }

    @Override
    public Class<TokenApi> getApiClass() {
        return TokenApi.class;
    }

    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    interface TokenApi {
        @GET("/vshare/api/v1.0/token")
        Call<ApiResponse> token(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);
    }

}
