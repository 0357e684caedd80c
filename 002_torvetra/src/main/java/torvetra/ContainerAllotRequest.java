/*
 * Sends the map set by setParams as query parameters of a GET to allot, one pair per entry, and
 * parses the reply as ApplyInfoResponse2.
 */
package torvetra;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ContainerAllotRequest extends ApiTask<ContainerAllotRequest.AllotApi, Map, ApplyInfoResponse2> {
    @Override
    Call createCall(AllotApi api) {
        return api.allot(getParams());
    }

    @Override
    public Class<AllotApi> getApiClass() {
        return AllotApi.class;
    }

    @Override
    public Class<ApplyInfoResponse2> getResponseClass() {
        return ApplyInfoResponse2.class;
    }

    interface AllotApi {
        @GET("/vshare/api/v1.0/allot")
        Call<ResponseBody> allot(@QueryMap Map<String, String> params);
    }
}
