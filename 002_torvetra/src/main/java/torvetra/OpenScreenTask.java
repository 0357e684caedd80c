/*
 * Posts the task's OpenScreenRequest to open_screen with no token and declares OpenAdsResponse as
 * the response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class OpenScreenTask extends ApiTask<OpenScreenTask.OpenScreenApi, OpenScreenRequest, OpenAdsResponse> {
    @Override
    Call createCall(OpenScreenApi api) {
        // Returns an unexecuted Call; a null params value makes Retrofit throw because @Body
        // cannot be null.
        return api.openScreen(getParams());
    }

    @Override
    public Class<OpenScreenApi> getApiClass() {
        return OpenScreenApi.class;
    }

    @Override
    public Class<OpenAdsResponse> getResponseClass() {
        return OpenAdsResponse.class;
    }

    interface OpenScreenApi {
        @POST("/vshare/api/v1.0/open_screen")
        Call<ResponseBody> openScreen(@Body OpenScreenRequest request);
    }
}
