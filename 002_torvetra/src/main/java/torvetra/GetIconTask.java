/*
 * Posts a GetIconRequest to get_icon with no token and declares PushIconResponse as the response
 * class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetIconTask extends ApiTask<GetIconTask.GetIconApi, GetIconRequest, PushIconResponse> {
    @Override
    Call createCall(GetIconApi api) {
        return api.getIcon(getParams());
    }

    @Override
    public Class getApiClass() {
        return GetIconApi.class;
    }

    @Override
    public Class getResponseClass() {
        return PushIconResponse.class;
    }

    interface GetIconApi {
        @POST("/vshare/api/v1.0/get_icon")
        Call<ResponseBody> getIcon(@Body GetIconRequest params);
    }
}
