/*
 * Three strings that are set only in the constructor; nothing here reads them back or changes them
 * afterwards.
 */
package torvetra;

/**
 * Params of the wxpay query.
 */
public class LicenseParams {
    private String imei;
    private String version_name;
    private String app_id;

    public LicenseParams(String imei, String version_name, String app_id) {
        this.imei = imei;
        this.version_name = version_name;
        this.app_id = app_id;
    }
}
