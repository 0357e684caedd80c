/*
 * Posts a ShareCountRequest to share_count with the token from setToken in the Authorization
 * header and declares ShareCountResponse as the response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ShareCountTask extends ApiTask<ShareCountTask.ShareCountApi, ShareCountRequest, ShareCountResponse> {
    @Override
    Call createCall(ShareCountApi api) {
        // Reads token at build time, so setToken must come before createCall; a null token leaves
        // the header out.
        return api.shareCount(getParams(), token);
    }

    @Override
    public Class<ShareCountApi> getApiClass() {
        return ShareCountApi.class;
    }

    @Override
    public Class<ShareCountResponse> getResponseClass() {
        return ShareCountResponse.class;
    }

    public void setToken(String token) {
        this.token = token;
    }

    private String token;

    interface ShareCountApi {
        @POST("/vshare/api/v1.0/share_count")
        Call<ResponseBody> shareCount(@Body ShareCountRequest params, @Header("Authorization") String token);
    }


}
