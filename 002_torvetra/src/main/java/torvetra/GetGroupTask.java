/*
 * Posts the task's GetGroupRequest to get_group without a token and declares GroupInfoResponse as
 * the response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetGroupTask extends ApiTask<GetGroupTask.GetGroupApi, GetGroupRequest, GroupInfoResponse> {
    @Override
    Call createCall(GetGroupApi api) {
        // getParams must be set first; a null @Body makes Retrofit throw when the request is
        // built.
        return api.getGroup(getParams());
    }

    @Override
    public Class<GetGroupApi> getApiClass() {
        return GetGroupApi.class;
    }

    @Override
    public Class<GroupInfoResponse> getResponseClass() {
        return GroupInfoResponse.class;
    }

    interface GetGroupApi {
        @POST("/vshare/api/v1.0/get_group")
        Call<ResponseBody> getGroup(@Body GetGroupRequest params);
    }
}
