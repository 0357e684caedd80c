/*
 * Stand-in for the old WeChat SDK (a billing service that is not rebuilt here; called members only).
 */
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer to a request: 0 done, -1 error, -2 cancelled by the user. */
public class BaseResp {

    public int errCode;
    private final int type;

    /**
     * This stub takes the type in its constructor, while in the SDK BaseResp is abstract and each
     * answer class, such as PayResp, returns its own type.
     */
    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
