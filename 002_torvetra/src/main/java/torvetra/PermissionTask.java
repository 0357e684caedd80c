/*
 * Posts a PermissionRequest to the permission endpoint with no Authorization header and declares
 * PermissionResponse as the response class.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class PermissionTask extends ApiTask<PermissionTask.PermissionApi, PermissionRequest, PermissionResponse> {
    @Override
    Call createCall(PermissionApi api) {
        // Builds the Call only; getParams must already hold the request, since @Body cannot be
        // null.
        return api.permission(getParams());
    }

    @Override
    public Class<PermissionApi> getApiClass() {
        return PermissionApi.class;
    }

    @Override
    public Class<PermissionResponse> getResponseClass() {
        return PermissionResponse.class;
    }

    interface PermissionApi {
        @POST("/vshare/api/v1.0/permission")
        Call<ResponseBody> permission(@Body PermissionRequest params);
    }

}
