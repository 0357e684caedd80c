/*
 * A reply made of a common head and a status body, each with a plain getter and setter. The status
 * inside the body reads 0 until it is set.
 */
package torvetra;

public class InteractiveStatisticsResponse {
    private CommonHead head;
    private StatusBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public StatusBody getBody() {
        return body;
    }

    public void setBody(StatusBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // StatusBody has no toString of its own, so body prints as a class name and hash, not its
        // status.
        return "InteractiveAdsResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * StatusBody is an inner, non-static class, so every instance belongs to an enclosing
     * InteractiveStatisticsResponse and can only be created through one.
     */
    public class StatusBody {
        /**
         * This field is package-private and reads 0 until it is set.
         */
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
