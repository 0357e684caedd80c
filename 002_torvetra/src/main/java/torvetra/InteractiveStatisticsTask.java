/*
 * Sends the task's InteractiveStatisticsRequest to interactive_statistics by POST and gives
 * ApiTask the interface and response class it needs; it shares no types or state with
 * InteractiveTask.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class InteractiveStatisticsTask extends ApiTask<InteractiveStatisticsTask.InteractiveStatisticsApi, InteractiveStatisticsRequest, InteractiveStatisticsResponse> {
    @Override
    Call createCall(InteractiveStatisticsApi api) {
        // Posts the statistics request as the body with no token; its response type is
        // InteractiveStatisticsResponse, not InteractiveAdsResponse.
        return api.interactiveStatistics(getParams());
    }

    @Override
    public Class<InteractiveStatisticsApi> getApiClass() {
        return InteractiveStatisticsApi.class;
    }

    @Override
    public Class<InteractiveStatisticsResponse> getResponseClass() {
        return InteractiveStatisticsResponse.class;
    }


    interface InteractiveStatisticsApi {
        /**
         * Absolute path: Retrofit resolves it from the base URL's host root, so any path on the
         * base URL is not kept.
         */
        @POST("/vshare/api/v1.0/interactive_statistics")
        Call<ResponseBody> interactiveStatistics(@Body InteractiveStatisticsRequest request);
    }

}
