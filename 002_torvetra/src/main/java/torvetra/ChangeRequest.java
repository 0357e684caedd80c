/*
 * Groups the values sent with a VIP change request: IMEI, app and VIP versions, app and VIP type
 * codes, godin_id, ware_id, an order number and an int vip_code. The constructor sets all nine,
 * setters let any value be replaced later, and toString prints them in constructor order under the
 * label ChangeRequestBean.
 */
package torvetra;

public class ChangeRequest {
    private String imei;
    private String app_version;
    private String vip_version;
    private int app_type;
    private int vip_type;
    private String godin_id;
    private String ware_id;
    private String order_number;
    /**
     * An int, so an unset code reads 0; vip_type and vip_code are separate values, and both are
     * printed by toString.
     */
    private int vip_code;

    /**
     * godin_id comes before ware_id here, the reverse of BuyWareRequest. godin_id, ware_id and
     * order_number are adjacent String parameters, so passing them in another order compiles
     * without warning; vip_type and vip_code are both int but are not adjacent.
     */
    public ChangeRequest(String imei, String app_version, String vip_version, int app_type, int vip_type, String godin_id, String ware_id, String order_number, int vip_code) {
        this.imei = imei;
        this.app_version = app_version;
        this.vip_version = vip_version;
        this.app_type = app_type;
        this.vip_type = vip_type;
        this.godin_id = godin_id;
        this.ware_id = ware_id;
        this.order_number = order_number;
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

    public String getGodin_id() {
        return godin_id;
    }

    public void setGodin_id(String godin_id) {
        this.godin_id = godin_id;
    }

    public String getWare_id() {
        return ware_id;
    }

    public void setWare_id(String ware_id) {
        this.ware_id = ware_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getVip_code() {
        return vip_code;
    }

    public void setVip_code(int vip_code) {
        this.vip_code = vip_code;
    }

    @Override
    public String toString() {
        return "ChangeRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", vip_version='" + vip_version + '\'' +
                ", app_type=" + app_type +
                ", vip_type=" + vip_type +
                ", godin_id='" + godin_id + '\'' +
                ", ware_id='" + ware_id + '\'' +
                ", order_number='" + order_number + '\'' +
                ", vip_code=" + vip_code +
                '}';
    }
}
