/*
 * Holds only a CommonHead; its toString gives Object's default text, so the head never appears in
 * it.
 */
package torvetra;

public class HeadResponse {


    private CommonHead head;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
