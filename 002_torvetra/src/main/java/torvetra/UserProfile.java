/*
 * Holds a user's profile as plain fields: ids and times as strings, a nickname, a photo MD5 and
 * URL, a theme, a virtual lock value, a number, a token, a password, an expiration, the remaining
 * days, a valid time, a long update time and an int update code. It is built empty and filled
 * through setters, and no method checks a value or derives one from another.
 */
package torvetra;

public class UserProfile {
    private String godin_id;
    private String create_time;
    private String nickname;
    private String photo_md5;
    private String photo_url;
    private String theme;
    private String virtual_lock;
    private String number;
    private String token;
    private String password;
    private String expiration;
    private String current_time;
    /**
     * An int that defaults to 0; nothing here computes it from expiration or current_time.
     */
    private int remain_days;
    private String valid_time;
    /**
     * Kept as a long, unlike the string time fields, and defaults to 0.
     */
    private long update_time;
    /**
     * Starts explicitly at 0, the same value an unset int field would have.
     */
    private int update_code = 0;

    /**
     * Leaves every string null and every numeric field at 0.
     */
    public UserProfile() {
    }

    public String getGodin_id() {
        return godin_id;
    }

    public void setGodin_id(String godin_id) {
        this.godin_id = godin_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhoto_md5() {
        return photo_md5;
    }

    public void setPhoto_md5(String photo_md5) {
        this.photo_md5 = photo_md5;
    }

    public String getPhoto_url() {
        return photo_url;
    }

    public void setPhoto_url(String photo_url) {
        this.photo_url = photo_url;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getVirtual_lock() {
        return virtual_lock;
    }

    public void setVirtual_lock(String virtual_lock) {
        this.virtual_lock = virtual_lock;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public int getRemain_days() {
        return remain_days;
    }

    public void setRemain_days(int remain_days) {
        this.remain_days = remain_days;
    }

    public String getValid_time() {
        return valid_time;
    }

    public void setValid_time(String valid_time) {
        this.valid_time = valid_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getUpdate_code() {
        return update_code;
    }

    public void setUpdate_code(int update_code) {
        this.update_code = update_code;
    }

    /**
     * Delegates to Object.toString, so printing a profile shows only its class name and hash code
     * and none of its fields, including the token and password.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
