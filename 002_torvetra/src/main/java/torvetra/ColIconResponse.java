/*
 * Holds a reply listing VIP entries: a CommonHead and a body whose data list holds ColIconItem
 * records, each with an app name, a status code and a VIP type code. ColIconBody and ColIconItem
 * are both inner (non-static) classes of the response, at the same level rather than one inside
 * the other, so each needs a response instance to be created, for example response.new
 * ColIconItem(). Each toString calls into the next level, printing the whole tree on one line.
 */
package torvetra;

import java.util.ArrayList;

public class ColIconResponse {

    /**
     * head 消息头标
     * body	消息主体
     */

    private CommonHead head;
    private ColIconBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public ColIconBody getBody() {
        return body;
    }

    public void setBody(ColIconBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "ColIconResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    public class ColIconBody {
        /**
         * data vip列表
         */
        private ArrayList<ColIconItem> data;

        public ArrayList<ColIconItem> getData() {
            return data;
        }

        public void setData(ArrayList<ColIconItem> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "data=" + data +
                    '}';
        }
    }

    public class ColIconItem {
        /**
         * app_name 应用名称
         * status vip状态
         * vip_type Vip类型
         */

        private String app_name;
        private int status;
        private int vip_type;

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getVip_type() {
            return vip_type;
        }

        public void setVip_type(int vip_type) {
            this.vip_type = vip_type;
        }

        @Override
        public String toString() {
            return "Data{" +
                    "app_name='" + app_name + '\'' +
                    ", status=" + status +
                    ", vip_type=" + vip_type +
                    '}';
        }
    }
}
