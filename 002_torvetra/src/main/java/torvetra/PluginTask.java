package torvetra;

public class PluginTask extends ApiTask<PluginTask.PluginApi, PluginManifest, UrlListResponse> {
    @Override
    Call<ApiResponse> createCall(PluginApi api) {
        // The manifest from getParams is posted as the body; this endpoint takes no Authorization
        // header.
        return api.plugin(getParams());
    }

    @Override
    public Class getApiClass() {
        return PluginApi.class;
    }

    @Override
    public Class getResponseClass() {
        return UrlListResponse.class;
    }

    interface PluginApi {
        @POST("/vshare/api/v1.0/plugin")
        Call<ApiResponse> plugin(@Body PluginManifest manifest);
    }


}
