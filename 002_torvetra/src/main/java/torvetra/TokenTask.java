/*
 * Sends a GET to token with the task's Map params in the query string and the setToken value as
 * Authorization, declaring UserInfoResponse as the response class.
 */
package torvetra;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public class TokenTask extends ApiTask<TokenTask.TokenApi, Map, UserInfoResponse> {
    @Override
    Call createCall(TokenApi api) {
        // The API method shares the name token with the field; here the field supplies the header
        // and getParams the query.
        return api.token(getParams(), token);
    }

    @Override
    public Class<TokenApi> getApiClass() {
        return TokenApi.class;
    }

    @Override
    public Class<UserInfoResponse> getResponseClass() {
        return UserInfoResponse.class;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    interface TokenApi {
        @GET("/vshare/api/v1.0/token")
        Call<ResponseBody> token(@QueryMap Map<String, String> params, @Header("Authorization") String authorization);
    }

}
