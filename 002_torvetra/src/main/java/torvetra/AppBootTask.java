/*
 * Issues a GET to app_boot with the IMEI and app version from the constructor as query parameters
 * and declares GuidanceImagesResponse as the response class; createCall does not use getParams.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public class AppBootTask extends ApiTask<AppBootTask.AppBootApi, AppBootRequest, GuidanceImagesResponse> {
    private String imei;
    private String appVersion;

    public AppBootTask(String imei, String appVersion) {
        this.imei = imei;
        this.appVersion = appVersion;
    }

    @Override
    Call createCall(AppBootApi api) {
        // Retrofit drops a query parameter whose value is null, so a null imei or appVersion is
        // simply omitted.
        return api.appBoot(imei, appVersion);
    }

    @Override
    public Class<AppBootApi> getApiClass() {
        return AppBootApi.class;
    }

    @Override
    public Class<GuidanceImagesResponse> getResponseClass() {
        return GuidanceImagesResponse.class;
    }

    interface AppBootApi {
        @GET("/vshare/api/v1.0/app_boot")
        Call<ResponseBody> appBoot(@Query("imei") String imei, @Query("app_version") String appVersion);
    }


}
