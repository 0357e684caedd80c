/*
 * Groups the values sent with a ware purchase request: IMEI, app and VIP version strings, app and
 * VIP type codes, ware id, godin_id and apply id. All eight are set together in the constructor,
 * each has its own getter and setter, and toString prints them on one line with the strings
 * quoted.
 */
package torvetra;

public class BuyWareRequest {
    private String imei;
    private String app_version;
    private String vip_version;
    private int app_type;
    private int vip_type;
    private String ware_id;
    private String godin_id;
    private String apply_id;

    /**
     * ware_id comes before godin_id here, while ChangeRequest takes godin_id before ware_id; since
     * ware_id, godin_id and apply_id are adjacent String parameters, any swap among them compiles
     * without warning, as does swapping the three leading strings.
     */
    public BuyWareRequest(String imei, String app_version, String vip_version, int app_type, int vip_type, String ware_id, String godin_id, String apply_id) {
        this.imei = imei;
        this.app_version = app_version;
        this.vip_version = vip_version;
        this.app_type = app_type;
        this.vip_type = vip_type;
        this.ware_id = ware_id;
        this.godin_id = godin_id;
        this.apply_id = apply_id;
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

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public String getWare_id() {
        return ware_id;
    }

    public void setWare_id(String ware_id) {
        this.ware_id = ware_id;
    }

    public String getGodin_id() {
        return godin_id;
    }

    public void setGodin_id(String godin_id) {
        this.godin_id = godin_id;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    @Override
    public String toString() {
        // Prints the fields in constructor order under the label BuyWareRequestBean; null strings
        // show as 'null', and the two int types appear without quotes.
        return "BuyWareRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", vip_version='" + vip_version + '\'' +
                ", app_type=" + app_type +
                ", vip_type=" + vip_type +
                ", ware_id='" + ware_id + '\'' +
                ", godin_id='" + godin_id + '\'' +
                ", apply_id='" + apply_id + '\'' +
                '}';
    }
}
