/*
 * Posts a PluginManifest to the plugin endpoint with no token and declares UrlListResponse as the
 * response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class PluginTask extends ApiTask<PluginTask.PluginApi, PluginManifest, UrlListResponse> {
    @Override
    Call<ResponseBody> createCall(PluginApi api) {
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
        Call<ResponseBody> plugin(@Body PluginManifest manifest);
    }


}
