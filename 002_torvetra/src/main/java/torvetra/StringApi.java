/*
 * Fetches any absolute or relative URL by GET, streaming the body instead of buffering it.
 */
package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface StringApi {
    @GET
    @Streaming
    Call<ResponseBody> fetch(@Url String url);
}
