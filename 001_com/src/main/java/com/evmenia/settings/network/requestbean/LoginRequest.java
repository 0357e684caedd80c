/*
 * Holds the fields of a login request: device model, maker and OS release read from
 * android.os.Build, app version and device id from AppUtils, two type codes preset to 1, and a
 * phone number and SMS code the caller must set. Every field has a getter and setter, and toString
 * lists all nine.
 */
package com.evmenia.settings.network.requestbean;

import pelnenia.AppUtils;

public class LoginRequest {
    /**
     * 设备型号
     */
    private String device_model = android.os.Build.MODEL;
    /**
     * 设备生产厂家
     */
    private String device_factory = android.os.Build.MANUFACTURER;
    /**
     * 操作系统版本
     */
    private String os_version = android.os.Build.VERSION.RELEASE;
    /**
     * Both type codes start at 1 on every instance; only setMsg_type and setApp_type change them.
     */
    private int msg_type = 1;
    private int app_type = 1;
    /**
     * The version name and device id are fetched once, as each instance is built, so a later
     * change is seen only by new instances or through the setters.
     */
    private String app_version = AppUtils.getVersionName();
    private String imei = AppUtils.getDeviceId();
    /**
     * Phone number and code stay null until set, and toString then prints them as null.
     */
    private String phone_num;
    private String smsverifycode;



    public int getApp_type() {
        return app_type;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_factory() {
        return device_factory;
    }

    public String getDevice_model() {
        return device_model;
    }


    public int getMsg_type() {
        return msg_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getSmsverifycode() {
        return smsverifycode;
    }



    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_factory(String device_factory) {
        this.device_factory = device_factory;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }



    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public void setSmsverifycode(String smsverifycode) {
        this.smsverifycode = smsverifycode;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    @Override
    public String toString() {
        // Strings are quoted and ints left bare; e.g. a phone number of 123 and the default type
        // gives phone_num='123' and msg_type=1.
        return "LoginRequest{" +
                "phone_num='" + phone_num + '\'' +
                ", device_model='" + device_model + '\'' +
                ", smsverifycode='" + smsverifycode + '\'' +
                ", app_version='" + app_version + '\'' +
                ", device_factory='" + device_factory + '\'' +
                ", imei='" + imei + '\'' +
                ", os_version='" + os_version + '\'' +
                ", msg_type=" + msg_type +
                ", app_type=" + app_type +
                '}';
    }
}
