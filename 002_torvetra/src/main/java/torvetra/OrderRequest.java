/*
 * Holds the six values of an order request: IMEI, app version, godin id, an order string, a ware
 * id and an int app type. The single constructor sets all of them, and per-field setters can
 * change them later. No toString is defined, so printing one shows only the default Object form.
 */
package torvetra;

public class OrderRequest {
    private String imei;
    private String app_version;
    private String godin_id;
    private String order;
    private String ware_id;
    private int app_type;

    /**
     * There is no no-argument constructor, so every value must be known when the request is made.
     */
    public OrderRequest(String imei, String app_version, String godin_id, String order, String ware_id, int app_type) {
        this.imei = imei;
        this.app_version = app_version;
        this.godin_id = godin_id;
        this.order = order;
        this.ware_id = ware_id;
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

    public String getGodin_id() {
        return godin_id;
    }

    public void setGodin_id(String godin_id) {
        this.godin_id = godin_id;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getWare_id() {
        return ware_id;
    }

    public void setWare_id(String ware_id) {
        this.ware_id = ware_id;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }
}
