/*
 * Holds the string names of custom permissions as constants in one nested class, so other code can
 * refer to each permission through a single shared value.
 */
package com.evmenia.pelnenia;

public final class Permissions {

  public static final class PermissionNames {
    public static final String yiyuanPermission = "com.yiyuan.on.permission";
    public static final String writeStatusPermission = "com.evmenia.pelnenia.Installing.WRITE_STATUS";
    public static final String c2dMessagePermission = "com.evmenia.pelnenia.permission.C2D_MESSAGE";
    public static final String virtualBroadcastPermission = "com.evmenia.pelnenia.virtual.permission.VIRTUAL_BROADCAST";
  }
}
