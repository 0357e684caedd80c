/*
 * Posts the task's BannerRequest to the banner endpoint without a token and names BannerResponse
 * as the response class; the three overrides and the Retrofit interface are all it adds to
 * ApiTask.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class BannerTask extends ApiTask<BannerTask.BannerApi, BannerRequest, BannerResponse> {
    @Override
    Call createCall(BannerApi api) {
        return api.banner(getParams());
    }

    @Override
    public Class<BannerApi> getApiClass() {
        return BannerApi.class;
    }

    @Override
    public Class<BannerResponse> getResponseClass() {
        return BannerResponse.class;
    }

    interface BannerApi {
        @POST("/vshare/api/v1.0/banner")
        Call<ResponseBody> banner(@Body BannerRequest request);
    }

}
