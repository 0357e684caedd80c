/*
 * Holds a reply with a CommonHead and a body carrying one int status code; the body is an inner
 * (non-static) class, so it needs a response instance to be created, and its status reads 0 until
 * set.
 */
package torvetra;

public class AuthStatusResponse {

    /**
     * head	消息头标
     * body	消息主体
     */
    private CommonHead head;
    private AuthStatusBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public AuthStatusBody getBody() {
        return body;
    }

    public void setBody(AuthStatusBody body) {
        this.body = body;
    }
    public class AuthStatusBody {

        /**
         * status 九宫申请放行文件状态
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
