/*
 * Holds the reply that carries one application record: a CommonHead, and a body with an
 * allocation-queue status code and an ApplyInfo. ApplyInfo groups the apply id and apply type,
 * ware id, order, VIP type, box marker, MD5 check value and a file status. The body and ApplyInfo
 * are inner (non-static) classes, so building one directly needs an enclosing instance, for
 * example response.new ApplyInfoBody() and then body.new ApplyInfo(). Only ApplyInfo overrides
 * toString; the outer response and the body print in Object's default form.
 */
package torvetra;

public class ApplyInfoResponse2 {

    /**
     * head 消息头标
     * body 消息正文
     */
    private CommonHead head;
    private ApplyInfoBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public ApplyInfoBody getBody() {
        return body;
    }

    public void setBody(ApplyInfoBody body) {
        this.body = body;
    }

    public class ApplyInfoBody {

        /**
         * allot_status	Int	分配队列状态
         */

        private int allot_status;
        /**
         * Stays null until setInfo is called, so calling getInfo().getApply_id() on a fresh body
         * throws NullPointerException.
         */
        private ApplyInfo info;

        public int getAllot_status() {
            return allot_status;
        }

        public void setAllot_status(int allot_status) {
            this.allot_status = allot_status;
        }

        public ApplyInfo getInfo() {
            return info;
        }

        public void setInfo(ApplyInfo info) {
            this.info = info;
        }

        public class ApplyInfo {

            /**
             * apply_id	String	申请Id编码
             * ware_id	String	物品码
             * order	String	订单号
             * vip_type	Int	VIP兼容类型
             * box	    String	加密盒标识
             * md5_value    String	VIP文件校验值
             * status	Int	申请文件状态
             */

            private String apply_id;
            /**
             * apply_type is not described in the field notes above; it is an int and reads 0 when
             * never set.
             */
            private int apply_type;
            private String box;
            private String md5_value;
            private String order;
            /**
             * An int field, so it reads 0 when never set, and 0 cannot be told apart from a
             * missing value.
             */
            private int status;
            private int vip_type;
            private String ware_id;

            public String getApply_id() {
                return apply_id;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public int getApply_type() {
                return apply_type;
            }

            public void setApply_type(int apply_type) {
                this.apply_type = apply_type;
            }

            public String getBox() {
                return box;
            }

            public void setBox(String box) {
                this.box = box;
            }

            public String getMd5_value() {
                return md5_value;
            }

            public void setMd5_value(String md5_value) {
                this.md5_value = md5_value;
            }

            public String getOrder() {
                return order;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public int getVip_type() {
                return vip_type;
            }

            public void setVip_type(int vip_type) {
                this.vip_type = vip_type;
            }

            public String getWare_id() {
                return ware_id;
            }

            public void setWare_id(String ware_id) {
                this.ware_id = ware_id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            @Override
            public String toString() {
                // Builds the text with a StringBuilder, and null strings appear as null inside the
                // quotes; status is not appended, so it never shows in this output.
                final StringBuilder sb = new StringBuilder("Info{");
                sb.append("apply_id='").append(apply_id).append('\'');
                sb.append(", apply_type=").append(apply_type);
                sb.append(", box='").append(box).append('\'');
                sb.append(", md5_value='").append(md5_value).append('\'');
                sb.append(", order='").append(order).append('\'');
                sb.append(", vip_type=").append(vip_type);
                sb.append(", ware_id='").append(ware_id).append('\'');
                sb.append('}');
                return sb.toString();
            }
        }
    }
}
