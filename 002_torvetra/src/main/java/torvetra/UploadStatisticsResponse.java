/*
 * Holds only a common head; toString prints it under the label UploadStatisticsResponseBean, or
 * prints null if it is unset.
 */
package torvetra;

public class UploadStatisticsResponse {
    private CommonHead head;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    @Override
    public String toString() {
        return "UploadStatisticsResponseBean{" +
                "head=" + head +
                '}';
    }
}
