package torvetra;

/**
 * Queries the wxpay path with LicenseParams as the request. The reply is read as AckHeadResponse.
 */
public class WxpayQueryTask extends ApiTask<WxpayQueryTask.WxpayQueryApi, LicenseParams, AckHeadResponse> {

    interface WxpayQueryApi {
        @ApiPath("/vshare/wxpay/query")
        Call<ApiResponse> queryWxpay(@URL LicenseParams wxpayQueryRequest);
    }

    @Override
    Call buildCall(WxpayQueryApi api) {
        return api.queryWxpay(getRequest());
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
