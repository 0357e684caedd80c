/*
 * Builds a statistics task against a Retrofit client for the given server, sends the install's
 * utdid and app version, and reports the outcome through the callback. The whole exchange runs in
 * the calling thread.
 */
package torvetra;

import android.content.Context;

import java.io.IOException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The report of this install to the statistics server at url (the "vshare.server" setting points
 * it elsewhere), by the device's utdid.
 */
public class StatRequest extends BaseRequest {

    public void send(Context context, String url, String utdid, Callback callback) throws IOException {
        StatisticsTask task = new StatisticsTask();
        // The system property takes precedence over the url argument, and url is used only when
        // the property is unset.
        task.client = new Retrofit.Builder().baseUrl(System.getProperty("vshare.server", url))
                .addConverterFactory(GsonConverterFactory.create()).build();
        task.setParams(new UploadStatisticsRequest(utdid, DeviceInfo.getAppVersion(), new StatisticsData()));
        UploadStatisticsResponse answer = task.execute();
        // Success requires a non-null answer with a head whose status code is exactly "000000".
        // Anything else goes to onFailure with the task's HTTP code.
        if (answer != null && answer.getHead() != null && "000000".equals(answer.getHead().getStatuscode())) {
            callback.onSuccess(new RequestResult(answer));
        } else {
            callback.onFailure(new RequestError(task.getHttpCode()));
        }
    }
}
