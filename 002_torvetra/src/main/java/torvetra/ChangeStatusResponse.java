/*
 * Holds a reply made of a CommonHead and a body with a single int status. The body is an inner
 * (non-static) class tied to a response instance, and neither class overrides toString, so logs
 * show Object's default text.
 */
package torvetra;

public class ChangeStatusResponse {

    /**
     * head 消息头标
     * body	消息主体
     */

    private CommonHead head;
    private ChangeStatusBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public ChangeStatusBody getBody() {
        return body;
    }

    public void setBody(ChangeStatusBody body) {
        this.body = body;
    }

    public class ChangeStatusBody {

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
