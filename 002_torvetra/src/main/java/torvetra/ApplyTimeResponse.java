/*
 * Holds a reply made of a CommonHead and a body with two ints, the remaining apply count and a
 * status code. The body is an inner (non-static) class, so it needs an enclosing response instance
 * to be created; both ints read 0 until set, and neither class overrides toString.
 */
package torvetra;

public class ApplyTimeResponse {


    /**
     * head 消息头标
     * body 消息主体
     */
    private CommonHead head;
    private ApplyTimeBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public ApplyTimeBody getBody() {
        return body;
    }

    public void setBody(ApplyTimeBody body) {
        this.body = body;
    }

    public class ApplyTimeBody {

        /**
         * apply_time 剩余可申请次数
         * status 状态码
         */

        private int apply_time;
        private int status;

        public int getApply_time() {
            return apply_time;
        }

        public void setApply_time(int apply_time) {
            this.apply_time = apply_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
