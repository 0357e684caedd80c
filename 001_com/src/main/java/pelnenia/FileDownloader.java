/*
 * Copies a streamed response body into a file, reporting progress and checking a cancel flag as it
 * goes. Static helpers create a directory, rename a .temp file to .apk, and delete the files in a
 * folder on the cached thread pool.
 */
package pelnenia;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

public class FileDownloader {

    /**
     * volatile so that a cancel set on one thread is seen by the write loop on another.
     */
    private volatile boolean cancelled = false;

    public static String renameToApk(String path) {
        File newFile = new File(path);
        // Drops the last four characters and appends apk. For a/b.temp, a/b. plus apk gives
        // a/b.apk. The new path is returned whether or not the rename succeeds.
        path = path.substring(0, path.length() - 4) + "apk";
        newFile.renameTo(new File(path));
        return path;
    }

    public static void ensureDirectory(String path) {
        if (path == null) {
            return;
        }
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static void deleteFilesAsync(String dir) {
        ThreadPools.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                if (dir != null) {
                    File folder = new File(dir);
                    if (folder.isDirectory()) {
                        File[] files = folder.listFiles();
                        for (File file : files) {
                            if (file.exists() && file.isFile()) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        });
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean writeToFile(ResponseBody body, String filePath, DownloadCallback progressListener) {
        InputStream inputStream = null;
        RandomAccessFile randomAccessFile = null;
        try {
            byte[] buffer = new byte[8192];
            int read;
            inputStream = body.byteStream();
            long total = body.contentLength();
            int progress = 0;
            randomAccessFile = new RandomAccessFile(filePath, "rw");
            randomAccessFile.seek(0);
            while ((read = inputStream.read(buffer)) != -1) {
                randomAccessFile.write(buffer, 0, read);
                progress += read;
                // Progress goes out after every chunk of up to 8192 bytes. The total is
                // contentLength, which OkHttp gives as -1 when the length is unknown.
                progressListener.onProgress(total, progress);
                if (isCancelled()) {
                    // 取消下载时文件不完整，视为失败
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            AppUtils.closeQuietly(inputStream);
            AppUtils.closeQuietly(randomAccessFile);
        }
    }
    
}
