/*
 * Wraps the ads_icon endpoint: the task's AdsIconRequest goes out as the POST body with no token,
 * and AdsIconResponse is the declared response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class AdsIconTask extends ApiTask<AdsIconTask.AdsIconApi, AdsIconRequest, AdsIconResponse> {
    @Override
    Call createCall(AdsIconApi api) {
        // Only builds the Call; nothing is sent until it is executed or enqueued.
        return api.adsIcon(getParams());
    }

    @Override
    public Class<AdsIconApi> getApiClass() {
        return AdsIconApi.class;
    }

    @Override
    public Class<AdsIconResponse> getResponseClass() {
        return AdsIconResponse.class;
    }

    interface AdsIconApi {
        @POST("/vshare/api/v1.0/ads_icon")
        Call<ResponseBody> adsIcon(@Body AdsIconRequest request);
    }
}
