/*
 * Stand-in for the old WeChat SDK (a billing service that is not rebuilt here; called members only).
 */
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {

    /** The type of a WeChat pay request and of its answer. */
    public static final int COMMAND_PAY_BY_WX = 5;

    private ConstantsAPI() {
    }
}
