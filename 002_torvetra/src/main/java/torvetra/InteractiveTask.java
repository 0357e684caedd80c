/*
 * Posts the task's InteractiveRequest to the interactive endpoint with no Authorization header and
 * declares InteractiveAdsResponse as the response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class InteractiveTask extends ApiTask<InteractiveTask.InteractiveApi, InteractiveRequest, InteractiveAdsResponse> {
    @Override
    Call createCall(InteractiveApi api) {
        // Only the params object is sent; this task has no token field.
        return api.interactive(getParams());
    }

    @Override
    public Class<InteractiveApi> getApiClass() {
        return InteractiveApi.class;
    }

    @Override
    public Class<InteractiveAdsResponse> getResponseClass() {
        return InteractiveAdsResponse.class;
    }

    interface InteractiveApi {
        @POST("/vshare/api/v1.0/interactive")
        Call<ResponseBody> interactive(@Body InteractiveRequest request);
    }

}
