/*
 * Groups device and app details for a check request: IMEI, app version, device_factory,
 * vip_resolution, OS version, MAC, godin_id and app type. The constructor sets all eight, setters
 * replace single values on the same instance, and toString prints them in constructor order under
 * the label CheckRequestBean.
 */
package torvetra;

public class CheckRequest {

    private String imei;
    private String app_version;
    private String device_factory;
    /**
     * Held as a String, so no format is checked here; any text, including null, is accepted.
     */
    private String vip_resolution;
    private String os_version;
    private String mac;
    private String godin_id;
    private int app_type;

    /**
     * Seven String parameters come before the one int, so any two of them can be swapped without a
     * compile error; call sites must follow this exact order.
     */
    public CheckRequest(String imei, String app_version, String device_factory, String vip_resolution, String os_version, String mac, String godin_id, int app_type) {
        this.imei = imei;
        this.app_version = app_version;
        this.device_factory = device_factory;
        this.vip_resolution = vip_resolution;
        this.os_version = os_version;
        this.mac = mac;
        this.godin_id = godin_id;
        this.app_type = app_type;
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

    public String getDevice_factory() {
        return device_factory;
    }

    public void setDevice_factory(String device_factory) {
        this.device_factory = device_factory;
    }

    public String getVip_resolution() {
        return vip_resolution;
    }

    public void setVip_resolution(String vip_resolution) {
        this.vip_resolution = vip_resolution;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getGodin_id() {
        return godin_id;
    }

    public void setGodin_id(String godin_id) {
        this.godin_id = godin_id;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    @Override
    public String toString() {
        // Null values print as 'null' inside quotes; app_type is the only unquoted field.
        return "CheckRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", device_factory='" + device_factory + '\'' +
                ", vip_resolution='" + vip_resolution + '\'' +
                ", os_version='" + os_version + '\'' +
                ", mac='" + mac + '\'' +
                ", godin_id='" + godin_id + '\'' +
                ", app_type=" + app_type +
                '}';
    }
}
