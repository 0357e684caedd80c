/*
 * Plugs a statistics upload into ApiTask: createCall posts the task's UploadStatisticsRequest as
 * the body, and the two class getters name the Retrofit interface and the response type.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class StatisticsTask extends ApiTask<StatisticsTask.StatisticsApi, UploadStatisticsRequest, UploadStatisticsResponse> {
    interface StatisticsApi {
        @POST("/vshare/api/v1.0/statistics")
        Call<ResponseBody> sendStatistics(@Body UploadStatisticsRequest uploadStatisticsRequest);
    }

    @Override
    Call createCall(StatisticsApi api) {
        return api.sendStatistics(getParams());
    }

    @Override
    public Class<StatisticsApi> getApiClass() {
        return StatisticsApi.class;
    }

    @Override
    public Class<UploadStatisticsResponse> getResponseClass() {
        return UploadStatisticsResponse.class;
    }

    /**
     * Overrides the base answer so this upload reports itself as not retryable.
     */
    @Override
    boolean isRetryable() {
        return false;
    }
}
