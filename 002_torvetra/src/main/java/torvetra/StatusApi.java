/*
 * Sends one statistics upload through AdApi.fetch, using the IMEI as the device id.
 */
package torvetra;

/**
 * AdTaskScheduler's 15-minute status report: this device and app version to the statistics
 * endpoint.
 */
public class StatusApi {

    /** True when the server took the report. */
    public boolean ping() {
        // Success means only that fetch returned a non-null answer. The head's status code is not
        // inspected here.
        return AdApi.fetch(new StatisticsTask(),
                new UploadStatisticsRequest(DeviceInfo.getImei(), DeviceInfo.getAppVersion(), new StatisticsData())) != null;
    }
}
