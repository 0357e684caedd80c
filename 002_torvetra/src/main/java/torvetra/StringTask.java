/*
 * Fits StringApi into ApiTask with a String URL as its params; createCall and getResponseClass
 * both return null, and execute hands the URL and callback to the base class unchanged.
 */
package torvetra;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;

public class StringTask extends ApiTask<StringApi, String, String> {
    // No call is built from the API interface here
    @Override
    Call createCall(StringApi api) {
        return null;
    }

    @Override
    public Class<StringApi> getApiClass() {
        return StringApi.class;
    }

    @Override
    public Class<String> getResponseClass() {
        return null;
    }

    @Override
    void execute(String url, Callback<ResponseBody> callback) throws IOException {
        super.execute(url, callback);
    }
}
