/*
 * Posts the task's ActivityStatusRequest params to activity_status without an Authorization header
 * and declares ActivityStatusResponse as the response class; createCall only builds the Call and
 * does not send it.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ActivityStatusTask extends ApiTask<ActivityStatusTask.ActivityStatusApi, ActivityStatusRequest, ActivityStatusResponse> {
    @Override
    Call createCall(ActivityStatusApi api) {
        // getParams must already hold the request, because Retrofit throws when a @Body argument
        // is null.
        return api.activityStatus(getParams());
    }

    @Override
    public Class<ActivityStatusApi> getApiClass() {
        return ActivityStatusApi.class;
    }

    @Override
    public Class<ActivityStatusResponse> getResponseClass() {
        return ActivityStatusResponse.class;
    }


    interface ActivityStatusApi {
        @POST("/vshare/api/v1.0/activity_status")
        Call<ResponseBody> activityStatus(@Body ActivityStatusRequest request);
    }
}
