/*
 * Holds a ware response on top of BaseResponse's fields: an order number, VIP type, VIP
 * resolution, a check value and a VIP file, each with a getter and setter and all shown by
 * toString.
 */
package com.evmenia.settings.network.responsebean;

import pelnenia.BaseResponse;

public class Ware extends BaseResponse{
    /**
     * 'order_number' => 'string',
     */
    private String order_number;
    /**
     * This is an int, so it reads 0 until set, while the four string fields read null.
     */
    private int vip_type;
    private String vip_resolution;
    private String check_value;
    private String vip_file;

    public String getCheck_value() {
        return check_value;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getVip_file() {
        return vip_file;
    }

    public String getVip_resolution() {
        return vip_resolution;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setCheck_value(String check_value) {
        this.check_value = check_value;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public void setVip_file(String vip_file) {
        this.vip_file = vip_file;
    }

    public void setVip_resolution(String vip_resolution) {
        this.vip_resolution = vip_resolution;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    @Override
    public String toString() {
        // Only this class's fields are printed; e.g. a fresh instance gives order_number='null',
        // vip_type=0.
        return "Ware{" +
                "order_number='" + order_number + '\'' +
                ", vip_type=" + vip_type +
                ", vip_resolution='" + vip_resolution + '\'' +
                ", check_value='" + check_value + '\'' +
                ", vip_file='" + vip_file + '\'' +
                '}';
    }
}
