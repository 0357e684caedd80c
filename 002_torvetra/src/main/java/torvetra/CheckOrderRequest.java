/*
 * Groups the values sent to check an order: IMEI, app version, godin_id, app type and order
 * number, all set by the constructor and each replaceable through its own setter on the same
 * instance.
 */
package torvetra;

public class CheckOrderRequest {
    private String imei;
    private String app_version;
    private String godin_id;
    private int app_type;
    private String order_number;

    /**
     * The three leading String parameters imei, app_version and godin_id can be swapped without a
     * compile error; app_type sits between godin_id and order_number, which keeps those two from
     * being confused.
     */
    public CheckOrderRequest(String imei, String app_version, String godin_id, int app_type, String order_number) {
        this.imei = imei;
        this.app_version = app_version;
        this.godin_id = godin_id;
        this.app_type = app_type;
        this.order_number = order_number;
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

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    @Override
    public String toString() {
        // Prints under the label CheckOrderRequestBean, with every string quoted and app_type
        // bare.
        return "CheckOrderRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", godin_id='" + godin_id + '\'' +
                ", app_type=" + app_type +
                ", order_number='" + order_number + '\'' +
                '}';
    }
}
