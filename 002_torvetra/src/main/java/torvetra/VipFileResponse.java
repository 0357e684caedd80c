/*
 * Holds a reply that delivers a VIP file: a CommonHead, and a body with order number, int VIP
 * type, resolution, check value and the file content as a String. The body is an inner
 * (non-static) class, so it needs an enclosing response instance to be created, and no class here
 * overrides toString.
 */
package torvetra;

public class VipFileResponse {

    /**
     * head 消息头标
     * body	消息主体
     */


    private CommonHead head;
    private VipFileBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public VipFileBody getBody() {
        return body;
    }

    public void setBody(VipFileBody body) {
        this.body = body;
    }

    public class VipFileBody {

        /**
         * order_number	String	订单号
         * vip_type	Int	        VIP文件类型
         * check_value String	VIP文件校验值
         * vip_file	String	VIP放行文件
         */

        private String order_number;
        private int vip_type;
        /**
         * vip_resolution is not in the field notes above; it is a String like the others and stays
         * null until set.
         */
        private String vip_resolution;
        private String check_value;
        /**
         * The file is held as one String; nothing here compares it with check_value.
         */
        private String vip_file;

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        public String getVip_resolution() {
            return vip_resolution;
        }

        public void setVip_resolution(String vip_resolution) {
            this.vip_resolution = vip_resolution;
        }

        public String getCheck_value() {
            return check_value;
        }

        public void setCheck_value(String check_value) {
            this.check_value = check_value;
        }

        public String getVip_file() {
            return vip_file;
        }

        public void setVip_file(String vip_file) {
            this.vip_file = vip_file;
        }
    }
}
