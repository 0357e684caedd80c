/*
 * Wires the activity_prize endpoint into ApiTask: getApiClass names the Retrofit interface,
 * createCall turns the task's ActivityPrizeRequest params into a POST, and getResponseClass gives
 * ActivityResponse, the same class ActivityTask declares.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ActivityPrizeTask extends ApiTask<ActivityPrizeTask.ActivityPrizeApi, ActivityPrizeRequest, ActivityResponse> {
    @Override
    Call createCall(ActivityPrizeApi api) {
        // Posts the request as the body without an Authorization header; the response type is
        // ActivityResponse.
        return api.activityPrize(getParams());
    }

    @Override
    public Class<ActivityPrizeApi> getApiClass() {
        return ActivityPrizeApi.class;
    }

    @Override
    public Class<ActivityResponse> getResponseClass() {
        return ActivityResponse.class;
    }

    interface ActivityPrizeApi {
        /**
         * The leading slash makes Retrofit resolve this path from the host root, so any path on
         * the base URL is not kept.
         */
        @POST("/vshare/api/v1.0/activity_prize")
        Call<ResponseBody> activityPrize(@Body ActivityPrizeRequest request);
    }
}
