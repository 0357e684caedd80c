/*
 * POSTs the ChannelCheckParams as the JSON body to channel_check and reads the answer as a
 * StatusResponse. The params have to be set with setParams before execute, because createCall
 * reads them.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class ChannelCheckRequest extends ApiTask<ChannelCheckRequest.ChannelCheckApi, ChannelCheckParams, StatusResponse> {
    @Override
    Call createCall(ChannelCheckApi api) {
        return api.channelCheck(getParams());
    }

    @Override
    public Class<ChannelCheckApi> getApiClass() {
        return ChannelCheckApi.class;
    }

    @Override
    public Class<StatusResponse> getResponseClass() {
        return StatusResponse.class;
    }

    interface ChannelCheckApi {
        @POST("/vshare/api/v1.0/channel_check")
        Call<ResponseBody> channelCheck(@Body ChannelCheckParams params);
    }
}
