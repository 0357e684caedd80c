/*
 * Holds a reply made of a CommonHead and a body with one int status. The body is an inner
 * (non-static) class, so it needs a response instance to be created; status reads 0 until set, and
 * no toString is overridden.
 */
package torvetra;

public class StatusResponse {

    /**
     * head 消息头标
     * body 消息主体
     */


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

    public class StatusBody {

        /**
         * status VIP类型领取状态
         */

        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
