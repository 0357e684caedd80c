/*
 * Plugs the wxpay query endpoint into ApiTask: createCall posts the task's LicenseParams as the
 * request body, and the class getters name the Retrofit interface and AckHeadResponse as the reply
 * type.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class WxpayQueryTask extends ApiTask<WxpayQueryTask.WxpayQueryApi, LicenseParams, AckHeadResponse> {

    interface WxpayQueryApi {
        @POST("/vshare/wxpay/query")
        Call<ResponseBody> queryWxpay(@Body LicenseParams wxpayQueryRequest);
    }

    @Override
    Call createCall(WxpayQueryApi api) {
        return api.queryWxpay(getParams());
    }

    @Override
    public Class<WxpayQueryTask.WxpayQueryApi> getApiClass() {
        return WxpayQueryApi.class;
    }

    @Override
    public Class<AckHeadResponse> getResponseClass() {
        return AckHeadResponse.class;
    }

}
