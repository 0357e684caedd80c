/*
 * check only accepts a godin_id that SignIn stored in the shared godin_ids map, so only ids handed
 * out by reg or token pass. ch_apply reads the same vip_apps map that Billing uses.
 */
package stubs.server;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, the host's VIP status calls:
 * `check` answers status 1 when the user godin_id is a member (state "vip_members", which only a
 * test's own call fills: billing answers unpaid), 0 when not, "000005" for a godin_id no sign-in gave;
 * `ch_apply` answers status 1 when the package is a VIP app of that vip_type (state "vip_apps":
 * package -> vip_type);
 * `channel_check` answers status 1 when the channel has the caller's app_version under review
 * (state "channel_review": channel -> version, empty at start).
 */
class HostApi {

    static void register(BackendServer server) {
        Set<String> members = server.state("vip_members", ConcurrentHashMap.<String>newKeySet());
        Map<String, String> godinIds = server.state("godin_ids", new ConcurrentHashMap<String, String>());
        Map<String, String> vipApps = server.state("vip_apps", new ConcurrentHashMap<String, String>());
        vipApps.put("com.tencent.mm", "1");
        vipApps.put("com.tencent.mobileqq", "2");
        Map<String, String> review = server.state("channel_review", new ConcurrentHashMap<String, String>());

        server.on("check", request -> {
            String godinId = request.param("godin_id");
            if (!godinIds.containsValue(String.valueOf(godinId))) {
                return BackendServer.Response.fail("000005", "用户不存在");
            }
            return status(members.contains(godinId));
        });
        server.on("ch_apply", request -> status(request.param("vip_type") != null
                && request.param("vip_type").equals(vipApps.get(String.valueOf(request.param("package_name"))))));
        server.on("channel_check", request -> status(request.param("app_version") != null
                && request.param("app_version").equals(review.get(String.valueOf(request.param("channel"))))));
    }

    private static BackendServer.Response status(boolean on) {
        return BackendServer.Response.ok(BackendServer.Response.map("status", on ? 1 : 0));
    }
}
