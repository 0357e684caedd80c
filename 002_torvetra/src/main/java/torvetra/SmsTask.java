/*
 * Sends a GET to sms with the task's Map params as query parameters and no token, declaring
 * HeadResponse as the response class.
 */
package torvetra;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class SmsTask extends ApiTask<SmsTask.SmsApi, Map, HeadResponse> {
    @Override
    Call createCall(SmsApi api) {
        // Retrofit URL-encodes each key and value taken from the map.
        return api.sms(getParams());
    }

    @Override
    public Class<SmsApi> getApiClass() {
        return SmsApi.class;
    }

    @Override
    public Class<HeadResponse> getResponseClass() {
        return HeadResponse.class;
    }

    interface SmsApi {
        @GET("/vshare/api/v1.0/sms")
        Call<ResponseBody> sms(@QueryMap Map<String, String> params);
    }

}
