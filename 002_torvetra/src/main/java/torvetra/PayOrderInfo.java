/*
 * One process-wide holder for the order being paid, with plain getters and setters. Nothing is
 * synchronized or volatile, so a value read back depends on the set having happened before it on
 * the same thread or in a fixed order.
 */
package torvetra;

/**
 * The order being paid: set by the pay dialog before WeChat's pay, read when WeChat answers.
 */
public class PayOrderInfo {

    private static final PayOrderInfo INSTANCE = new PayOrderInfo();

    private String packageName;
    private String applyId;
    /**
     * type and status can be set here but have no getter in this class.
     */
    private int type;
    private String orderId;
    private String wareId;
    private int status;

    /**
     * Always the same instance, so a new order's values overwrite the last one's field by field.
     * Any field left unset keeps its old value.
     */
    public static PayOrderInfo getInstance() {
        return INSTANCE;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getWareId() {
        return wareId;
    }

    public void setWareId(String wareId) {
        this.wareId = wareId;
    }

    /** 2 paid, -1 error or cancelled. */
    public void setStatus(int status) {
        this.status = status;
    }
}
