/*
 * Reads no request field and stores nothing, so each ad call always gets the same answer.
 */
package stubs.server;

import java.util.ArrayList;

/**
 * Ad endpoints of the backend stand-in (an ad service is not rebuilt): guidance pages, open-screen
 * and banner ads, activities, ad icons, pushed icons, interactive ads and the permission check
 * answer ok with empty lists; statistics reports are taken and dropped.
 */
class Ads {

    static void register(BackendServer s) {
        for (String name : new String[]{"app_boot", "open_screen", "banner", "activity", "interactive"}) {
            s.on(name, r -> BackendServer.Response.ok(new ArrayList<>()));
        }
        s.on("ads_icon", r -> BackendServer.Response.ok(BackendServer.Response.map("ads_icon", new ArrayList<>(), "ads_strategy", 0)));
        s.on("get_icon", r -> BackendServer.Response.ok(BackendServer.Response.map("icons", new ArrayList<>(), "status", 0)));
        s.on("permission", r -> BackendServer.Response.ok(null));
        s.on("statistics", r -> BackendServer.Response.ok(null));
    }
}
