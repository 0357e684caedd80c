package torvetra;

/*
 * 用于没有额外返回字段的
 */
public class ErrorHeadResponse {
    /**
     * Has the same single head field as SimpleHeadResponse; only the type name differs.
     */
    private CommonHead head;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }
}
