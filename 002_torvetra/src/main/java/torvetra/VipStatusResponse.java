/*
 * Holds a reply made of a CommonHead and a body with one int status. The body is an inner
 * (non-static) class bound to a response instance; status reads 0 until set, and neither class
 * overrides toString.
 */
package torvetra;

public class VipStatusResponse {


    /**
     * head	消息头标
     * body	消息主体
     */

    private CommonHead head;
    private VipStatusBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public VipStatusBody getBody() {
        return body;
    }

    public void setBody(VipStatusBody body) {
        this.body = body;
    }

    public class VipStatusBody {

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
