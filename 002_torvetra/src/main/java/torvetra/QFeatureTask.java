/*
 * Posts an AppVersionInfo to q_feature with no token and declares UrlResponse as the response
 * class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class QFeatureTask extends ApiTask<QFeatureTask.QFeatureApi, AppVersionInfo, UrlResponse> {
    @Override
    Call createCall(QFeatureApi api) {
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
        Call<ResponseBody> qFeature(@Body AppVersionInfo info);
    }
}
