package torvetra;

public class OrderTimeTask extends ApiTask<OrderTimeTask.OrderTimeApi, OrderRequest, ErrorHeadResponse> {
    /**
     * Sent as the Authorization header. Set it before buildCall runs, because the call reads this
     * field when it is built.
     */
    private String authToken;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    interface OrderTimeApi {
        @ApiPath("/vshare/api/v1.0/order_time")
        Call<ApiResponse> queryOrderTime(@URL OrderRequest orderRequest, @HeaderParam("Authorization") String authToken);
    }

    @Override
    Call buildCall(OrderTimeTask.OrderTimeApi api) {
        return api.queryOrderTime(getRequest(), authToken);
    }

    @Override
    public Class<OrderTimeTask.OrderTimeApi> getApiClass() {
        return OrderTimeApi.class;
    }

    @Override
    public Class<ErrorHeadResponse> getResponseClass() {
        return ErrorHeadResponse.class;
    }

}
