/*
 * Holds a group-info reply: a head and a GroupInfoBody that wraps a list of GroupInfoItem entries,
 * each with a key string, a number string and an int type. The three toString methods nest, so the
 * whole reply prints as one line.
 */
package torvetra;

import java.util.ArrayList;

public class GroupInfoResponse {

    private GroupInfoBody body;
    private CommonHead head;

    public GroupInfoBody getBody() {
        return body;
    }

    public void setBody(GroupInfoBody body) {
        this.body = body;
    }

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    /**
     * Prints body and head through their own toString. For example, one item with key "k", number
     * "1" and type 2 gives GetGroupResponseBean{body=Body{group_info=[GroupInfo{group_key='k',
     * group_number='1', type=2}]}, head=...}, and an unset body prints as body=null.
     */
    @Override
    public String toString() {
        return "GetGroupResponseBean{" +
                "body=" + body +
                ", head=" + head +
                '}';
    }

    /**
     * This is an inner class, so each instance needs an enclosing GroupInfoResponse.
     */
    public class GroupInfoBody {


        private ArrayList<GroupInfoItem> group_info;

        public ArrayList<GroupInfoItem> getGroup_info() {
            return group_info;
        }

        /**
         * Stores the given list itself, so later changes to that list show up through
         * getGroup_info.
         */
        public void setGroup_info(ArrayList<GroupInfoItem> group_info) {
            this.group_info = group_info;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "group_info=" + group_info +
                    '}';
        }
    }

    public class GroupInfoItem {
        private String group_key;
        private String group_number;
        /**
         * type is an int and reads 0 when it was never set.
         */
        private int type;

        public String getGroup_key() {
            return group_key;
        }

        public void setGroup_key(String group_key) {
            this.group_key = group_key;
        }

        public String getGroup_number() {
            return group_number;
        }

        public void setGroup_number(String group_number) {
            this.group_number = group_number;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "GroupInfo{" +
                    "group_key='" + group_key + '\'' +
                    ", group_number='" + group_number + '\'' +
                    ", type=" + type +
                    '}';
        }
    }
}
