/*
 * Fetches ad data through AdApi and writes each reply's "body" into its settings-store table. Each
 * method returns true only when every fetch gave a non-null answer and every store call succeeded.
 */
package torvetra;

import com.google.gson.JsonObject;

/**
 * AdTaskScheduler's daily fetches of the ads themselves: open-screen and banner ads, the activities,
 * and the ad icons. What a fetch gets replaces its table's rows in the settings store.
 */
public class AdInfoApi {

    public boolean fetchAdInfo() {
        JsonObject openScreen = AdApi.fetch(new OpenScreenTask(), new OpenScreenRequest());
        JsonObject banner = AdApi.fetch(new BannerTask(), new BannerRequest());
        // Both fetches run before either result is checked. Because && short-circuits, the banner
        // body is stored only after the open-screen store returned true.
        return openScreen != null && banner != null
                && AdApi.store(SettingsDatabaseHelper.OPEN_SCREEN_INFO_TABLE, openScreen.get("body"))
                && AdApi.store(SettingsDatabaseHelper.BANNER_ADS_INFO_TABLE, banner.get("body"));
    }

    public boolean fetchAdDetails() {
        JsonObject activities = AdApi.fetch(new ActivityTask(), new ActivityRequest());
        return activities != null && AdApi.store(SettingsDatabaseHelper.ACTIVITY_INFO_TABLE, activities.get("body"));
    }

    public boolean fetchAdsIcon() {
        JsonObject answer = AdApi.fetch(new AdsIconTask(), new AdsIconRequest());
        // When the answer has no "body", null is handed to store and its result becomes the return
        // value.
        return answer != null && AdApi.store(SettingsDatabaseHelper.ADS_ICON_TABLE,
                answer.has("body") ? answer.getAsJsonObject("body").get("ads_icon") : null);
    }
}
