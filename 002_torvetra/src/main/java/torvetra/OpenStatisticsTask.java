/*
 * Plugs an open-statistics endpoint into ApiTask: createCall builds a Retrofit POST with the
 * task's OpenScreenAdsStatisticsRequest as its body, getApiClass names the interface to create,
 * and getResponseClass names the type the reply is meant to become, since the endpoint itself
 * returns an untyped ResponseBody.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class OpenStatisticsTask extends ApiTask<OpenStatisticsTask.OpenStatisticsApi, OpenScreenAdsStatisticsRequest, OpenScreenAdsStatisticsResponse> {
    interface OpenStatisticsApi {
        @POST("/vshare/api/v1.0/open_statistics")
        Call<ResponseBody> sendOpenStatistics(@Body OpenScreenAdsStatisticsRequest openScreenAdsStatisticsRequest);
    }

    @Override
    Call createCall(OpenStatisticsApi api) {
        // Uses whatever getParams() returns when the call is built.
        return api.sendOpenStatistics(getParams());
    }

    @Override
    public Class<OpenStatisticsApi> getApiClass() {
        return OpenStatisticsApi.class;
    }

    @Override
    public Class<OpenScreenAdsStatisticsResponse> getResponseClass() {
        return OpenScreenAdsStatisticsResponse.class;
    }
}
