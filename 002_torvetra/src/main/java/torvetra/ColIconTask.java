/*
 * Fetches col_icon by GET, spreading the task's Map params into the query string with no token,
 * and declares ColIconResponse as the response class.
 */
package torvetra;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class ColIconTask extends ApiTask<ColIconTask.ColIconApi, Map, ColIconResponse> {
    @Override
    Call createCall(ColIconApi api) {
        // Map entries are sent in the map's own iteration order.
        return api.colIcon(getParams());
    }

    @Override
    public Class<ColIconApi> getApiClass() {
        return ColIconApi.class;
    }

    @Override
    public Class<ColIconResponse> getResponseClass() {
        return ColIconResponse.class;
    }

    interface ColIconApi {
        @GET("/vshare/api/v1.0/col_icon")
        Call<ResponseBody> colIcon(@QueryMap Map<String, String> params);
    }


}
