/*
 * Only "default" is filled here; any other channel answers with the list that the shared state
 * holds for it.
 */
package stubs.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in's `col_icon`: the apps a channel shows, in their order, as
 * body.data[{app_name, status, vip_type}]. The lists are held in the server's state "col_icon"
 * (channel -> apps); a call without a known channel gets the "default" list.
 */
final class ColIcon {

    private ColIcon() {
    }

    static void register(BackendServer server) {
        final Map<String, List<Map<String, Object>>> channels = server.state("col_icon", new ConcurrentHashMap<String, List<Map<String, Object>>>());
        List<Map<String, Object>> apps = new ArrayList<>();
        for (String name : Arrays.asList("腾讯视频", "爱奇艺", "优酷", "腾讯体育", "PP体育", "微信")) {
            apps.add(BackendServer.Response.map("app_name", name, "status", 1, "vip_type", 0));
        }
        channels.put("default", apps);
        server.on("col_icon", request -> {
            List<Map<String, Object>> list = channels.get(String.valueOf(request.param("channel")));
            return BackendServer.Response.ok(BackendServer.Response.map("data", list != null ? list : channels.get("default")));
        });
    }
}
