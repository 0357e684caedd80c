package torvetra;

public class QFeatureTask extends ApiTask<QFeatureTask.QFeatureApi, AppVersionInfo, UrlResponse> {
    @Override
    Call createCall(QFeatureApi api) {
        // The AppVersionInfo from getParams is posted as the body; no Authorization header is
        // sent.
        return api.qFeature(getParams());
    }

    @Override
    public Class getApiClass() {
        return QFeatureApi.class;
    }

    @Override
    public Class getResponseClass() {
        return UrlResponse.class;
    }

    interface QFeatureApi {
        @POST("/vshare/api/v1.0/q_feature")
        Call<ApiResponse> qFeature(@Body AppVersionInfo info);
    }
}
