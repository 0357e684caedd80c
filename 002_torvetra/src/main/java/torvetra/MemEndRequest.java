/*
 * Packs the seven values of a request: IMEI, app version, godin id, app type, operate type, token
 * and ware id. The constructor fills every field at once, setters change single fields afterwards,
 * and toString prints all of them, the token included, under the label MemEndRequestBean.
 */
package torvetra;

public class MemEndRequest {
    private String imei;
    private String app_version;
    private String godin_id;
    private int app_type;
    private int operate_type;
    private String token;
    private String ware_id;

    /**
     * No no-argument constructor is declared, so every value, including the two int codes, must be
     * supplied when the object is built.
     */
    public MemEndRequest(String imei, String app_version, String godin_id, int app_type, int operate_type, String token, String ware_id) {
        this.imei = imei;
        this.app_version = app_version;
        this.godin_id = godin_id;
        this.app_type = app_type;
        this.operate_type = operate_type;
        this.token = token;
        this.ware_id = ware_id;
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

    public int getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(int operate_type) {
        this.operate_type = operate_type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getWare_id() {
        return ware_id;
    }

    public void setWare_id(String ware_id) {
        this.ware_id = ware_id;
    }

    /**
     * Strings are wrapped in single quotes while the two int fields are printed bare, so a null
     * string appears as 'null' and an operate_type of 3 appears as operate_type=3.
     */
    @Override
    public String toString() {
        return "MemEndRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", godin_id='" + godin_id + '\'' +
                ", app_type=" + app_type +
                ", operate_type=" + operate_type +
                ", token='" + token + '\'' +
                ", ware_id='" + ware_id + '\'' +
                '}';
    }
}
