/*
 * Holds an activity list reply: a CommonHead plus a list of ActivityItem entries. Each entry
 * carries an activity's id, end photo name and image, prize URL and an integer status, reached
 * only through plain getters and setters with no checks.
 */
package torvetra;

import java.util.ArrayList;

/**
 * Unlike the other replies, body here is the list itself, with no wrapper class.
 */
public class ActivityResponse {
    /**
     * Null until setHead is called.
     */
    private CommonHead head;
    /**
     * Null until setBody is called, so a missing list and an empty one are distinct.
     */
    private ArrayList<ActivityItem> body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this reply.
     */
    public ArrayList<ActivityItem> getBody() {
        return body;
    }

    public void setBody(ArrayList<ActivityItem> body) {
        this.body = body;
    }

    /**
     * Returns Object's default string, so logs show only the class name and hash.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Non-static inner class that needs an enclosing ActivityResponse. status is described below
     * as whether a prize was won.
     */
    public class ActivityItem {
        /**
         * activity_id	Integer 活动ID
         * end_photo_name	String	结束活动的图片名称
         * end_photo	String	结束活动图片
         * prize_url	String	中奖URL
         * status	Integer	是否中奖
         */

        private int activity_id;
        private String end_photo_name;
        private String end_photo;
        private String prize_url;
        /**
         * Stored as an int, so a reply that leaves status out cannot be told apart from an
         * explicit 0.
         */
        private int status;

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getEnd_photo_name() {
            return end_photo_name;
        }

        public void setEnd_photo_name(String end_photo_name) {
            this.end_photo_name = end_photo_name;
        }

        public String getEnd_photo() {
            return end_photo;
        }

        public void setEnd_photo(String end_photo) {
            this.end_photo = end_photo;
        }

        public String getPrize_url() {
            return prize_url;
        }

        public void setPrize_url(String prize_url) {
            this.prize_url = prize_url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Also Object's default, so printing a list of items shows only class names and hashes.
         */
        @Override
        public String toString() {
            return super.toString();
        }
    }
}
