package torvetra;

import java.util.Map;

public class FrameTask extends ApiTask<FrameTask.FrameApi, Map, FrameResponse> {
    @Override
    Call createCall(FrameApi api) {
        // Sends the map as query parameters of a GET; this endpoint takes no Authorization header.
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
        Call<ApiResponse> frame(@QueryMap Map<String, String> params);
    }


}
