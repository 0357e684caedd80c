/*
 * Wraps a single CommonHead as a request; the constructor takes it, and setHead can replace it
 * later.
 */
package torvetra;

public class HeadRequest {
    private CommonHead head;

    public HeadRequest(CommonHead head) {
        this.head = head;
    }

    public CommonHead getHead() {
        return head;
    }


    public void setHead(CommonHead head) {
        this.head = head;
    }
}
