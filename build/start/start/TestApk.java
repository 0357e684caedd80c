/*
 * Writes the manifest into a per-build folder, runs aapt on it and returns the app.apk it
 * produced, failing the test unless aapt exits 0.
 */
package start;

import java.io.File;
import java.io.FileWriter;

import static org.junit.Assert.assertEquals;

/** Real package files for tests and the phone of the start command, built with aapt from a one-activity manifest. */
public class TestApk {

    public static File build(File dir, String packageName, int versionCode, String versionName, String activity) throws Exception {
        // The folder name joins the three values, so com.example, 3 and "1.2" give
        // com.example31.2, and different versions keep separate files.
        dir = new File(dir, packageName + versionCode + versionName);
        dir.mkdirs();
        File manifest = new File(dir, "AndroidManifest.xml");
        try (FileWriter out = new FileWriter(manifest)) {
            out.write("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"" + packageName
                    + "\" android:versionCode=\"" + versionCode + "\" android:versionName=\"" + versionName + "\">"
                    + "<application><activity android:name=\"" + activity + "\"/></application></manifest>");
        }
        File apk = new File(dir, "app.apk");
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", manifest.getPath(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        // Blocks until aapt ends; a non-zero exit throws AssertionError instead of returning a
        // file that was never built.
        assertEquals(0, aapt.waitFor());
        return apk;
    }
}
