/*
 * Posts the task's BannerStatisticsRequest to banner_statistics with no Authorization header and
 * declares BannerStatisticsResponse as the response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class BannerStatisticsTask extends ApiTask<BannerStatisticsTask.BannerStatisticsApi, BannerStatisticsRequest, BannerStatisticsResponse> {

    @Override
    Call createCall(BannerStatisticsApi api) {
        // A null params value fails when Retrofit builds the request, since @Body does not accept
        // null.
        return api.bannerStatistics(getParams());
    }

    @Override
    public Class<BannerStatisticsApi> getApiClass() {
        return BannerStatisticsApi.class;
    }

    @Override
    public Class<BannerStatisticsResponse> getResponseClass() {
        return BannerStatisticsResponse.class;
    }

    interface BannerStatisticsApi {
        @POST("/vshare/api/v1.0/banner_statistics")
        Call<ResponseBody> bannerStatistics(@Body BannerStatisticsRequest request);
    }

}
