package torvetra;

public interface StringApi {
    @GET
    @Streaming
    HttpCall<ApiResponse> fetch(@Url String url);
}
