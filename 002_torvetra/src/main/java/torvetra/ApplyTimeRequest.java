/*
 * Groups six request values: device IMEI, app version, ware id, apply id, godin_id and app type.
 * The constructor sets all six at once, setters allow later changes to the same instance, and
 * toString renders them as one line with strings quoted.
 */
package torvetra;

public class ApplyTimeRequest {

    private String imei;
    private String app_version;
    private String ware_id;
    private String apply_id;
    private String godin_id;
    private int app_type;

    /**
     * The first five parameters are all String, so passing them in the wrong order still compiles;
     * call sites must match this order exactly.
     */
    public ApplyTimeRequest(String imei, String app_version, String ware_id, String apply_id, String godin_id, int app_type) {
        this.imei = imei;
        this.app_version = app_version;
        this.ware_id = ware_id;
        this.apply_id = apply_id;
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

    public String getWare_id() {
        return ware_id;
    }

    public void setWare_id(String ware_id) {
        this.ware_id = ware_id;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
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
        // A null string field prints as 'null' inside quotes, and app_type is the only value
        // printed without quotes.
        final StringBuilder sb = new StringBuilder("ApplyTimeRequestBean{");
        sb.append("imei='").append(imei).append('\'');
        sb.append(", app_version='").append(app_version).append('\'');
        sb.append(", ware_id='").append(ware_id).append('\'');
        sb.append(", apply_id='").append(apply_id).append('\'');
        sb.append(", godin_id='").append(godin_id).append('\'');
        sb.append(", app_type=").append(app_type);
        sb.append('}');
        return sb.toString();
    }
}
