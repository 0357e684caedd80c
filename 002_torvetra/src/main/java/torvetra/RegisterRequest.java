/*
 * Carries the ten values of a registration request: phone number, device model and maker, IMEI,
 * app version, an SMS verification code, a message type, OS version, app type and channel. The one
 * constructor sets them all, setters replace them one at a time, and toString prints every one,
 * including the phone number and verification code.
 */
package torvetra;

public class RegisterRequest {
    private String phone_num;
    private String device_model;
    private String device_factory;
    private String imei;
    private String app_version;
    private String smsverifycode;
    /**
     * Stored as an int, unlike most fields around it, and the constructor requires a value for it.
     */
    private int msg_type;
    private String os_version;
    private int app_type;
    private String channel;

    /**
     * Parameters follow the field order exactly, and eight of them are strings, so swapping two
     * adjacent string arguments still compiles and silently stores values in the wrong fields.
     */
    public RegisterRequest(String phone_num, String device_model, String device_factory, String imei, String app_version, String smsverifycode, int msg_type, String os_version, int app_type, String channel) {
        this.phone_num = phone_num;
        this.device_model = device_model;
        this.device_factory = device_factory;
        this.imei = imei;
        this.app_version = app_version;
        this.smsverifycode = smsverifycode;
        this.msg_type = msg_type;
        this.os_version = os_version;
        this.app_type = app_type;
        this.channel = channel;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public String getDevice_factory() {
        return device_factory;
    }

    public void setDevice_factory(String device_factory) {
        this.device_factory = device_factory;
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

    public String getSmsverifycode() {
        return smsverifycode;
    }

    public void setSmsverifycode(String smsverifycode) {
        this.smsverifycode = smsverifycode;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * msg_type is printed inside single quotes even though it is an int, while app_type is printed
     * bare; for example, a msg_type of 2 and an app_type of 1 appear as msg_type='2' and
     * app_type=1.
     */
    @Override
    public String toString() {
        return "RegisterRequestBean{" +
                "phone_num='" + phone_num + '\'' +
                ", device_model='" + device_model + '\'' +
                ", device_factory='" + device_factory + '\'' +
                ", imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", smsverifycode='" + smsverifycode + '\'' +
                ", msg_type='" + msg_type + '\'' +
                ", os_version='" + os_version + '\'' +
                ", app_type=" + app_type +
                ", channel='" + channel + '\'' +
                '}';
    }
}
