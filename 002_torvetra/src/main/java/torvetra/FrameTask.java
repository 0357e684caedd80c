/*
 * Fetches frame by GET with the task's Map params as the query string and no token, declaring
 * FrameResponse as the response class; an empty map sends the bare path.
 */
package torvetra;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class FrameTask extends ApiTask<FrameTask.FrameApi, Map, FrameResponse> {
    @Override
    Call createCall(FrameApi api) {
        // Only builds the Call; the request runs when the Call is executed or enqueued.
        return api.frame(getParams());
    }

    @Override
    public Class<FrameApi> getApiClass() {
        return FrameApi.class;
    }

    @Override
    public Class<FrameResponse> getResponseClass() {
        return FrameResponse.class;
    }

    interface FrameApi {
        @GET("/vshare/api/v1.0/frame")
        Call<ResponseBody> frame(@QueryMap Map<String, String> params);
    }


}
