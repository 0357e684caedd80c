/*
 * Carries five strings (IMEI, app version, godin_id, activity id and share code). The object is
 * built either empty and filled by setters or all at once, and toString lists every field quoted.
 */
package torvetra;

public class RegisterCountRequest {
    private String imei;
    private String app_version;
    private String godin_id;
    private String activity_id;
    private String share_code;

    public RegisterCountRequest() {
    }

    /**
     * All five parameters are Strings in a fixed order, so a swapped pair compiles and stores
     * values in the wrong fields.
     */
    public RegisterCountRequest(String imei, String app_version, String godin_id, String activity_id, String share_code) {
        this.imei = imei;
        this.app_version = app_version;
        this.godin_id = godin_id;
        this.activity_id = activity_id;
        this.share_code = share_code;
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

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getShare_code() {
        return share_code;
    }

    public void setShare_code(String share_code) {
        this.share_code = share_code;
    }

    @Override
    public String toString() {
        // Uses the prefix GetRgeisterCountRequestBean, and null fields print as 'null'. For
        // example, a null imei and share_code "s" give GetRgeisterCountRequestBean{imei='null',
        // ..., share_code='s'}.
        return "GetRgeisterCountRequestBean{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", godin_id='" + godin_id + '\'' +
                ", activity_id='" + activity_id + '\'' +
                ", share_code='" + share_code + '\'' +
                '}';
    }
}
