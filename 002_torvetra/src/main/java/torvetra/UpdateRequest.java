/*
 * A Retrofit task that posts its ApplyTimeRequest to the apply_time endpoint and lets ApiTask read
 * the reply as an ApplyTimeResponse.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class UpdateRequest extends ApiTask<UpdateRequest.ApplyTimeApi, ApplyTimeRequest, ApplyTimeResponse> {
    @Override
    Call createCall(ApplyTimeApi api) {
        // The params must be set before ApiTask creates the call, because they become the POST
        // body.
        return api.applyTime(getParams());
    }

    @Override
    public Class<ApplyTimeApi> getApiClass() {
        return ApplyTimeApi.class;
    }

    @Override
    public Class<ApplyTimeResponse> getResponseClass() {
        return ApplyTimeResponse.class;
    }

    interface ApplyTimeApi {
        @POST("/vshare/api/v1.0/apply_time")
        Call<ResponseBody> applyTime(@Body ApplyTimeRequest request);
    }
}
