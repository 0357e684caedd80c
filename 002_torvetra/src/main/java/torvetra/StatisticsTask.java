package torvetra;

/**
 * Uploads an UploadStatisticsRequest to the statistics path.
 */
public class StatisticsTask extends ApiTask<StatisticsTask.StatisticsApi, UploadStatisticsRequest, UploadStatisticsResponse> {
    interface StatisticsApi {
        @ApiPath("/vshare/api/v1.0/statistics")
        Call<ApiResponse> sendStatistics(@URL UploadStatisticsRequest uploadStatisticsRequest);
    }

    @Override
    Call buildCall(StatisticsApi api) {
        return api.sendStatistics(getRequest());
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
     * Returns false, so a failed statistics upload is not marked for retry.
     */
    @Override
    boolean isRetryable() {
        return false;
    }
}
