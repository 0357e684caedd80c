/*
 * Groups the values sent with an SMS request: phone number, integer message type, IMEI, app
 * version and app type, all set by the constructor and changeable later through setters.
 */
package torvetra;

//phone_num	电话号码
//msg_type	类型
//imei	请求终端的IMEI/M1编号
//app_version	app 版本号
//app_type	应用类型
public class AuthSmsRequest {
    private String phone_num;
    private int msg_type;
    private String imei;
    private String app_version;
    private int app_type;

    /**
     * imei and app_version are adjacent String parameters, so swapping them still compiles;
     * msg_type and app_type are both int but sit apart.
     */
    public AuthSmsRequest(String phone_num, int msg_type, String imei, String app_version, int app_type) {
        this.phone_num = phone_num;
        this.msg_type = msg_type;
        this.imei = imei;
        this.app_version = app_version;
        this.app_type = app_type;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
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

    @Override
    public String toString() {
        // The label reads GetAuthSmsRequestBean rather than the class name, and msg_type is
        // printed inside quotes although it is an int, e.g. msg_type='2'.
        return "GetAuthSmsRequestBean{" +
                "phone_num='" + phone_num + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", app_type=" + app_type +
                '}';
    }
}
