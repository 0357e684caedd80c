/*
 * Carries four strings that describe the client: a frame version code, the IMEI, the app version
 * and a WeChat version. The one constructor sets all four together, and setters can replace them
 * one at a time; no value is checked.
 */
package torvetra;

public class ClientVersionInfo {
    private String frame_version_code;
    private String imei;
    private String app_version;
    private String wechat_version;

    /**
     * No default constructor is declared, so each instance needs all four values up front.
     */
    public ClientVersionInfo(String frame_version_code, String imei, String app_version, String wechat_version) {
        this.frame_version_code = frame_version_code;
        this.imei = imei;
        this.app_version = app_version;
        this.wechat_version = wechat_version;
    }

    public String getFrame_version_code() {
        return frame_version_code;
    }

    public void setFrame_version_code(String frame_version_code) {
        this.frame_version_code = frame_version_code;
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

    public String getWechat_version() {
        return wechat_version;
    }

    public void setWechat_version(String wechat_version) {
        this.wechat_version = wechat_version;
    }
}
