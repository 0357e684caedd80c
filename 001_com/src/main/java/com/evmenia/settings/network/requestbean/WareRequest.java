/*
 * Carries a ware request: device id, app version, app type, VIP type and godin_id. The full
 * constructor takes all five as given. The no-argument one fills the device id and version from
 * AppUtils and sets app_type 1 and vip_type 0, leaving godin_id null until setGodin_id is called.
 */
package com.evmenia.settings.network.requestbean;

import pelnenia.AppUtils;

public class WareRequest {
    private String imei;
    private String app_version;
    private int app_type;
    private int vip_type;

    public WareRequest(String imei, String app_version, int app_type, int vip_type, String godin_id) {
        this.imei = imei;
        this.app_version = app_version;
        this.app_type = app_type;
        this.vip_type = vip_type;
        this.godin_id = godin_id;
    }

    /**
     * Example: new WareRequest() gives app_type=1, vip_type=0 and godin_id=null, which toString
     * prints as godin_id='null'.
     */
    public WareRequest() {
        imei = AppUtils.getDeviceId();
        app_type = 1;
        vip_type = 0;
        app_version = AppUtils.getVersionName();
    }

    /**
     * Declared after the constructors, but with no initializer it starts null like the other
     * reference fields.
     */
    private String godin_id;

    public int getApp_type() {
        return app_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getGodin_id() {
        return godin_id;
    }

    public String getImei() {
        return imei;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setGodin_id(String godin_id) {
        this.godin_id = godin_id;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    @Override
    public String toString() {
        return "WareRequest{" +
                "imei='" + imei + '\'' +
                ", app_version='" + app_version + '\'' +
                ", app_type=" + app_type +
                ", vip_type=" + vip_type +
                ", godin_id='" + godin_id + '\'' +
                '}';
    }
}
