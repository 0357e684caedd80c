/*
 * Carries just a common head; there is no body field to read.
 */
package torvetra;

public class SimpleHeadResponse {
    private CommonHead head;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }
}
