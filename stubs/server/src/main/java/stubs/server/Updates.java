package stubs.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Properties;

/**
 * Backend stand-in, update group: `frame` compares the caller's app_version (absent: older than
 * any build) with the newest build held for its package_type, and `apk` serves that build's file.
 * A build is BUILDS/frame-TYPE.properties (version_name, status 0 optional / 1 forced, update_msg,
 * file: the APK beside it); BUILDS is the system property vshare.builds, default "builds".
 */
class Updates {

    static final String UP_TO_DATE = "000011";

    static void register(BackendServer s) {
        s.on("frame", request -> {
            Properties build = build(request.param("package_type"));
            if (build == null || compare(request.param("app_version"), build.getProperty("version_name")) >= 0) {
                return BackendServer.Response.fail(UP_TO_DATE, "已经是最新版本");
            }
            String notes = build.getProperty("update_msg", "");
            String url = "http://" + request.header("Host") + BackendServer.API + "apk?package_type=" + request.param("package_type");
            return BackendServer.Response.envelope(BackendServer.OK, notes, BackendServer.Response.map(
                    "status", Integer.parseInt(build.getProperty("status", "0")), "url", url,
                    "version_name", build.getProperty("version_name"), "update_msg", notes));
        });
        s.on("apk", request -> {
            Properties build = build(request.param("package_type"));
            if (build == null) {
                return BackendServer.Response.status(404, "no build");
            }
            return BackendServer.Response.file(Files.readAllBytes(new File(dir(), build.getProperty("file")).toPath()));
        });
    }

    private static File dir() {
        return new File(System.getProperty("vshare.builds", "builds"));
    }

    /** The build held for a package type, or null. */
    private static Properties build(String packageType) throws IOException {
        File file = new File(dir(), "frame-" + packageType + ".properties");
        if (packageType == null || !file.isFile()) {
            return null;
        }
        Properties build = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            build.load(new InputStreamReader(in, "UTF-8"));
        }
        return build;
    }

    /** Dotted version numbers compared part by part; a missing version is the oldest. */
    static int compare(String a, String b) {
        if (a == null || a.isEmpty()) {
            return -1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
