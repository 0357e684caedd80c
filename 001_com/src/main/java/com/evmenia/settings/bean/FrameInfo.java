/*
 * Gson target for the frame answer. Any field the body omits keeps its default, so a missing
 * status reads as 0 and a missing url as null.
 */
package com.evmenia.settings.bean;

import pelnenia.BaseResponse;

/**
 * Answer of `frame`: status 0 (optional update) or 1 (forced), the APK url and its version name,
 * on top of the head's statuscode and statusmsg.
 */
public class FrameInfo extends BaseResponse {
    private int status;
    private String url;
    private String version_name;

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion_name() {
        return version_name;
    }
}
