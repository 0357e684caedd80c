/*
 * Holds user data returned by the server on top of BaseResponse's fields: creation time,
 * expiration, godin_id, device id and token, all as plain strings with getters and setters.
 */
package com.evmenia.settings.network.responsebean;

import pelnenia.BaseResponse;

public class UserInfo extends BaseResponse{
    /**
     * Times are kept as unparsed strings, so any date comparison must parse them first; each field
     * is null until its setter runs.
     */
    private String create_time;
    private String expiration;
    private String godin_id;
    private String imei;
    private String token;

    public String getCreate_time() {
        return create_time;
    }

    public String getExpiration() {
        return expiration;
    }

    public String getGodin_id() {
        return godin_id;
    }

    public String getImei() {
        return imei;
    }

    public String getToken() {
        return token;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public void setGodin_id(String godin_id) {
        this.godin_id = godin_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Only this class's five fields are printed, none from BaseResponse.
        return "UserInfo{" +
                "create_time='" + create_time + '\'' +
                ", expiration='" + expiration + '\'' +
                ", godin_id='" + godin_id + '\'' +
                ", imei='" + imei + '\'' +
                ", token='" + token + '\'' +
                '}';
    }
}
