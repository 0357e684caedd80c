/*
 * Bundles device and app details with VIP-related integers into one request object, built only
 * through the fourteen-argument constructor. Setters can replace single fields afterwards, and
 * toString renders every field on one line for logging.
 */
package torvetra;

public class GetWareRequest {
    /**
     * Every value is stored exactly as passed in, with no check here on format, emptiness or null.
     */
    private String imei;
    private String app_version;
    private String vip_version;
    private String godin_id;
    /**
     * app_type is the first int among the constructor's arguments; it sits between two runs of
     * String parameters.
     */
    private int app_type;
    private String vip_resolution;
    private String device_factory;
    private String device_model;
    private String package_name;
    private String os_version;
    private String mac;

    private int vip_type;
    private int buy_type;
    private int vip_code;

    /**
     * Every field must be supplied here, and values are assigned by position. The String
     * parameters come in runs of four and six, so a swapped pair within a run still compiles and
     * lands in the wrong field. The four ints (app_type, vip_type, buy_type, vip_code) are
     * positional in the same way.
     */
    public GetWareRequest(String imei, String app_version, String vip_version, String godin_id, int app_type, String vip_resolution, String device_factory, String device_model, String package_name, String os_version, String mac, int vip_type, int buy_type, int vip_code) {
        this.imei = imei;
        this.app_version = app_version;
        this.vip_version = vip_version;
        this.godin_id = godin_id;
        this.app_type = app_type;
        this.vip_resolution = vip_resolution;
        this.device_factory = device_factory;
        this.device_model = device_model;
        this.package_name = package_name;
        this.os_version = os_version;
        this.mac = mac;
        this.vip_type = vip_type;
        this.buy_type = buy_type;
        this.vip_code = vip_code;
    }

    public String getVip_version() {
        return vip_version;
    }

    public void setVip_version(String vip_version) {
        this.vip_version = vip_version;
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

    public String getVip_resolution() {
        return vip_resolution;
    }

    public void setVip_resolution(String vip_resolution) {
        this.vip_resolution = vip_resolution;
    }

    public String getDevice_factory() {
        return device_factory;
    }

    public void setDevice_factory(String device_factory) {
        this.device_factory = device_factory;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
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

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public int getVip_code() {
        return vip_code;
    }

    public void setVip_code(int vip_code) {
        this.vip_code = vip_code;
    }

    /**
     * Uses the prefix GetWareRequestBean and follows declaration order. String fields are quoted,
     * so a null one prints as 'null', and ints print bare. For example, a null imei and an
     * app_type of 3 give GetWareRequestBean{imei='null', ..., app_type=3, ...}.
     */
    @Override
    public String toString() {
        return "GetWareRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", vip_version='" + vip_version + '\'' +
                ", godin_id='" + godin_id + '\'' +
                ", app_type=" + app_type +
                ", vip_resolution='" + vip_resolution + '\'' +
                ", device_factory='" + device_factory + '\'' +
                ", device_model='" + device_model + '\'' +
                ", package_name='" + package_name + '\'' +
                ", os_version='" + os_version + '\'' +
                ", mac='" + mac + '\'' +
                ", vip_type=" + vip_type +
                ", buy_type=" + buy_type +
                ", vip_code=" + vip_code +
                '}';
    }
}
