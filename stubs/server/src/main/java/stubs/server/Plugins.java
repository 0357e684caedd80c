/*
 * Each call rescans the folder and keeps each package's highest version code. A file is offered
 * only when it is that newest version and above the code sent, and one url is built per package
 * from the request's Host header. Its download path is registered only at that moment.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Backend stand-in, the host's plugins: `plugin` answers the download url of the newest version
 * held here of each package that the request's plugins[{package_name, version_code}] lacks or has
 * older, and serves that file under /vshare/plugins/. A plugin is PLUGINS/PACKAGE-VERSIONCODE.apk;
 * PLUGINS is the system property vshare.plugins, default "plugins".
 */
class Plugins {

    private static final Pattern NAME = Pattern.compile("(.+)-(\\d+)\\.apk");

    static void register(BackendServer s) {
        s.on("plugin", request -> {
            Map<String, Integer> sent = new HashMap<>();
            if (request.json != null && request.json.has("plugins")) {
                for (JsonElement e : request.json.getAsJsonArray("plugins")) {
                    JsonObject plugin = e.getAsJsonObject();
                    sent.put(plugin.get("package_name").getAsString(), plugin.get("version_code").getAsInt());
                }
            }
            List<String> urls = new ArrayList<>();
            File[] files = new File(System.getProperty("vshare.plugins", "plugins")).listFiles();
            Map<String, Integer> newest = new HashMap<>();
            for (File file : files == null ? new File[0] : files) {
                Matcher m = NAME.matcher(file.getName());
                if (m.matches()) {
                    newest.merge(m.group(1), Integer.parseInt(m.group(2)), Math::max);
                }
            }
            for (File file : files == null ? new File[0] : files) {
                Matcher m = NAME.matcher(file.getName());
                if (m.matches() && sent.getOrDefault(m.group(1), -1) < Integer.parseInt(m.group(2))
                        && newest.remove(m.group(1), Integer.parseInt(m.group(2)))) {
                    String path = "/vshare/plugins/" + file.getName();
                    s.onPath(path, r -> BackendServer.Response.file(Files.readAllBytes(file.toPath())));
                    urls.add("http://" + request.header("Host") + path);
                }
            }
            return BackendServer.Response.ok(BackendServer.Response.map("url", urls));
        });
    }
}
