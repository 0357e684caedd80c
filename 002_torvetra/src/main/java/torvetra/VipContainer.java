/*
 * A plain mutable record with public fields. PluginCacheManager creates and caches one per
 * package, and MembershipManager reads the ware and apply ids from it.
 */
package torvetra;

/**
 * The VIP state of one package in the space: its apply, box file (md5Value names it in the cache
 * directory), ware and order.
 */
public class VipContainer {
    public String applyId;
    public String md5Value;
    public String wareId;
    public String packageName;
    public int status;
    public int allotStatus;
    public PayOrder payOrder;
}
