/*
 * Stand-in for the old WeChat SDK (a billing service that is not rebuilt here; called members only).
 */
package com.tencent.mm.sdk.modelbase;

/** A request an app sends to WeChat. */
public abstract class BaseReq {

    public abstract int getType();
}
