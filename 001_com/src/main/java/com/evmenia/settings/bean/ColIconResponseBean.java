/*
 * Gson target for the col_icon answer once HttpManager has merged the head fields in; data stays
 * null when the body has no data field.
 */
package com.evmenia.settings.bean;

import java.util.ArrayList;

import pelnenia.BaseResponse;

/**
 * The `col_icon` answer: the channel's apps in their order (body.data), each with its name, status
 * and VIP type, beside the head's fields.
 */
public class ColIconResponseBean extends BaseResponse {

    private ArrayList<ColIconItem> data;

    public ArrayList<ColIconItem> getData() {
        return data;
    }

    /**
     * Only app_name is read, by LauncherActivity, to rank tiles; Gson also fills status and
     * vip_type, but nothing exposes them.
     */
    public static class ColIconItem {
        private String app_name;
        private int status;
        private int vip_type;

        public String getApp_name() {
            return app_name;
        }
    }
}
