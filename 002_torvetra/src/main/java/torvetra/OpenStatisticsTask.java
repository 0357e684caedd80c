package torvetra;

/**
 * Posts an OpenScreenAdsStatisticsRequest to the open statistics path and reads the reply as
 * OpenScreenAdsStatisticsResponse.
 */
public class OpenStatisticsTask extends ApiTask<OpenStatisticsTask.OpenStatisticsApi, OpenScreenAdsStatisticsRequest, OpenScreenAdsStatisticsResponse> {
    interface OpenStatisticsApi {
        @ApiPath("/vshare/api/v1.0/open_statistics")
        Call<ApiResponse> sendOpenStatistics(@URL OpenScreenAdsStatisticsRequest openScreenAdsStatisticsRequest);
    }

    @Override
    Call buildCall(OpenStatisticsApi api) {
        // Uses whatever getRequest() returns when the call is built.
        return api.sendOpenStatistics(getRequest());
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
