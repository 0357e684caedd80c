/*
 * A run number taken from updater.run ties each worker thread to one update request. Every step
 * compares it again, and the thread quits silently once updater.run has moved on, so a newer
 * start() replaces an older thread without interrupting it. IOExceptions go to errorListener and
 * are retried every RETRY_DELAY ms while retryEnabled holds. Server refusals, install failures and
 * verify failures end the run through installListener.onFailure without a retry.
 */
package torvetra;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Downloads the plugins' updates for the updater on a thread of its own: it asks the backend
 * (PluginTask) for the url of each plugin the space lacks or holds older, downloads each with
 * progress and installs it into the space. It reports the update installed only when the space
 * then passes PluginChecker.verify, else a failure. start() returns at once and does nothing while
 * the current run is going or once the update is installed.
 */
public class DefaultDownloader implements Downloader {

    /** The pause before an automatic retry, in ms. */
    static final long RETRY_DELAY = 3000;

    private final Updater updater;
    private Thread thread;
    /**
     * The updater.run value the live thread was started with; start() compares it with updater.run
     * to tell a current thread from a stale one.
     */
    private int run;

    public DefaultDownloader(Updater updater) {
        this.updater = updater;
    }

    @Override
    public synchronized void start() {
        // For example, if updater.run is 2 and a thread started with 2 is still alive, nothing
        // happens. If updater.run has become 3, a second thread starts and the old one exits at
        // its next check.
        if (updater.installed || (thread != null && thread.isAlive() && run == updater.run)) {
            return;
        }
        run = updater.run;
        // Copied into a final local so the thread keeps its own number even after a later start()
        // reassigns run.
        final int current = run;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                update(current);
            }
        }, "DefaultDownloader");
        thread.start();
    }

    private void update(int current) {
        while (true) {
            try {
                PluginTask task = new PluginTask();
                task.setParams(PluginManifest.build(updater.context.getPackageName(), updater.context));
                UrlListResponse response = task.execute();
                if (response == null) {
                    // A null answer (non-2xx or filtered) is turned into an IOException, so it
                    // takes the retry path with the HTTP code in its message.
                    throw new IOException("HTTP " + task.getHttpCode());
                }
                if (current != updater.run) {
                    return;
                }
                if (!"000000".equals(response.getHead().getStatuscode())) {
                    updater.installListener.onFailure(response.getHead().getStatusmsg());
                    return;
                }
                String[] urls = response.getBody() == null || response.getBody().getUrl() == null
                        ? new String[0] : response.getBody().getUrl();
                // Counts down once per installed package. After a failure it holds the number left
                // over: with 3 urls and the second install failing, it stays at 2.
                updater.runningCount = urls.length;
                for (String url : urls) {
                    // The url's last path segment serves as both the progress id and the cache
                    // file name, so two urls ending alike would share one file.
                    String id = Uri.parse(url).getLastPathSegment();
                    File file = download(current, id, url);
                    if (current != updater.run) {
                        return;
                    }
                    updater.installListener.onInstalling(id);
                    boolean installed = PackageHelper.getInstance().installPackage(file.getPath()) != null;
                    // The download is deleted whether or not the install succeeded; a failed
                    // install ends the run without a retry.
                    file.delete();
                    if (!installed) {
                        updater.installListener.onFailure("安装 " + id + " 失败");
                        return;
                    }
                    updater.runningCount--;
                }
                HashMap<String, PackageInfo> invalid = new HashMap<String, PackageInfo>();
                // verify fills invalid with the packages it rejects, and their names go into the
                // failure message.
                if (!PluginChecker.getInstance().verify(updater.context, invalid)) {
                    updater.installListener.onFailure("更新 " + TextUtils.join(", ", invalid.keySet()) + " 失败，请重试");
                    return;
                }
                // Completion is signalled through the updater's handler, not by a listener call on
                // this thread.
                updater.getHandler().sendEmptyMessage(Updater.MSG_INSTALLED);
                return;
            } catch (IOException e) {
                if (current != updater.run) {
                    return;
                }
                updater.errorListener.onError(e);
                if (!updater.retryEnabled) {
                    return;
                }
            }
            try {
                Thread.sleep(RETRY_DELAY);
            } catch (InterruptedException e) {
                // An interrupt during the pause ends the loop without any report.
                return;
            }
        }
    }

    /** Downloads url into the cache as id, reporting the bytes read of the file's length. */
    private File download(final int current, final String id, String url) throws IOException {
        final File file = new File(updater.context.getCacheDir(), id);
        // A one-element array lets the anonymous callback hand its exception back. execute calls
        // the callback synchronously, so the value is set before the check below.
        final IOException[] failure = new IOException[1];
        new StringTask().execute(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try (ResponseBody body = response.body()) {
                    if (body == null) {
                        // Retrofit gives no body for a non-2xx reply, so that case becomes an
                        // IOException carrying the code and the url.
                        throw new IOException("HTTP " + response.code() + " " + call.request().url());
                    }
                    long total = body.contentLength();
                    long progress = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        // Stops early when the run changes, leaving a partial file, which update
                        // then skips at its own run check. total is -1 when OkHttp does not know
                        // the length.
                        for (int n; current == updater.run && (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            progress += n;
                            updater.progressListener.onProgress(id, progress, total);
                        }
                    }
                } catch (IOException e) {
                    failure[0] = e;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        return file;
    }
}
