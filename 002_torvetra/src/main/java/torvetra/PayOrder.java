/*
 * A plain record with public fields. MembershipManager copies six of them into the pay parameter
 * map and also uses orderNumber. status reads 0 until it is set.
 */
package torvetra;

/**
 * A WeChat prepay order as the backend issued it, with its pay status.
 */
public class PayOrder {
    public String appId;
    public String nonceStr;
    public String wePackage;
    public String partnerId;
    public String prepayId;
    public String sign;
    public String timestamp;
    public String orderNumber;
    public int status;
}
