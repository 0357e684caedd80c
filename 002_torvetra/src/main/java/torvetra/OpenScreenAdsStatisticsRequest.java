/*
 * Bundles an IMEI, an app version and an array of AdRecord entries into one statistics request. It
 * can be built empty and filled through setters, or filled at once through the three-value
 * constructor; the array reference is stored as given.
 */
package torvetra;

import java.util.Arrays;

public class OpenScreenAdsStatisticsRequest {
    private String imei;
    private String app_version;
    private AdRecord[] ad_info;

    /**
     * Leaves all three fields null.
     */
    public OpenScreenAdsStatisticsRequest() {
    }

    public OpenScreenAdsStatisticsRequest(String imei, String app_version, AdRecord[] ad_info) {
        this.imei = imei;
        this.app_version = app_version;
        this.ad_info = ad_info;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public AdRecord[] getAd_info() {
        return ad_info;
    }

    public void setAd_info(AdRecord[] ad_info) {
        this.ad_info = ad_info;
    }

    /**
     * Arrays.toString prints each AdRecord through its own toString, and prints null when no array
     * is set.
     */
    @Override
    public String toString() {
        return "OpenScreenAdsStatisticsRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", ad_info=" + Arrays.toString(ad_info) +
                '}';
    }
}
