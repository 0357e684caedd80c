package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ActivityPrizeTask extends ApiTask<ActivityPrizeTask.ActivityPrizeApi, ActivityPrizeRequest, ActivityResponse2> {
    @Override
    Call createCall(ActivityPrizeApi api) {
        // Posts the request as the body without an Authorization header; the response type is
        // ActivityResponse2, not ActivityResponse.
        return api.activityPrize(getParams());
    }

    @Override
    public Class<ActivityPrizeApi> getApiClass() {
        return ActivityPrizeApi.class;
    }

    @Override
    public Class<ActivityResponse2> getResponseClass() {
        return ActivityResponse2.class;
    }

    interface ActivityPrizeApi {
        @POST("/vshare/api/v1.0/activity_prize")
        Call<ResponseBody> activityPrize(@Body ActivityPrizeRequest request);
    }
}
