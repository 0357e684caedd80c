/*
 * Carries four version-related strings (frame version code, IMEI, app version and qq version),
 * filled either one by one after the no-argument constructor or all at once.
 */
package torvetra;

public class AppVersionInfo {
    private String frame_version_code;
    private String imei;
    private String app_version;
    private String qq_version;

    public AppVersionInfo() {
    }

    /**
     * All four arguments are Strings taken by position, so swapping two compiles and stores the
     * values in the wrong fields; any field left unset stays null.
     */
    public AppVersionInfo(String frame_version_code, String imei, String app_version, String qq_version) {
        this.frame_version_code = frame_version_code;
        this.imei = imei;
        this.app_version = app_version;
        this.qq_version = qq_version;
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

    public String getQq_version() {
        return qq_version;
    }

    public void setQq_version(String qq_version) {
        this.qq_version = qq_version;
    }
}
