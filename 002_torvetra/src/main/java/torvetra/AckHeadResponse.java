/*
 * Holds only the common head of a reply, with no body.
 */
package torvetra;

public class AckHeadResponse {
    private CommonHead head;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }
}
