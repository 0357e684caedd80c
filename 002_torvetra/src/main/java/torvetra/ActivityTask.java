/*
 * Posts an ActivityRequest to the activity endpoint with the caller's token in the Authorization
 * header and declares ActivityResponse as the response class; setToken must run before createCall,
 * which reads the field at that moment.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public class ActivityTask extends ApiTask<ActivityTask.ActivityApi, ActivityRequest, ActivityResponse> {
    private String token;
    @Override
    public Class<ActivityApi> getApiClass() {
        return ActivityApi.class;
    }

    @Override
    public Class<ActivityResponse> getResponseClass() {
        return ActivityResponse.class;
    }

    @Override
    Call createCall(ActivityApi api) {
        return api.activity(getParams(), token);
    }

    public void setToken(String token) {
        this.token = token;
    }

    interface ActivityApi {
        @POST("/vshare/api/v1.0/activity")
        Call<ResponseBody> activity(@Body ActivityRequest params, @Header("Authorization") String token);
    }
}
