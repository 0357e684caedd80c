/*
 * Groups an IMEI, an app version and one StatisticsData object into a statistics upload request.
 * It can be made empty and filled by setters, or filled at once by the constructor.
 */
package torvetra;

public class UploadStatisticsRequest {
    private String imei;
    private String app_version;
    private StatisticsData statistics;

    /**
     * Leaves all three fields null until the setters run.
     */
    public UploadStatisticsRequest() {
    }

    public UploadStatisticsRequest(String imei, String app_version, StatisticsData statistics) {
        this.imei = imei;
        this.app_version = app_version;
        this.statistics = statistics;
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

    public StatisticsData getStatistics() {
        return statistics;
    }

    public void setStatistics(StatisticsData statistics) {
        this.statistics = statistics;
    }

    /**
     * The statistics part is printed through its own toString, or as null when it is unset.
     */
    @Override
    public String toString() {
        return "UploadStatisticsRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", statistics=" + statistics +
                '}';
    }
}
