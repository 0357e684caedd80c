/*
 * Holds a head and an array of InteractiveAd entries. Each entry has an id, icon, name, position,
 * source, third link, refresh time and refresh count, and toString renders the array element by
 * element.
 */
package torvetra;

import java.util.Arrays;

public class InteractiveAdsResponse {

    private CommonHead head;
    /**
     * The body is an array rather than a list, so its length is fixed once set; setBody stores the
     * given array itself.
     */
    private InteractiveAd[] body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public InteractiveAd[] getBody() {
        return body;
    }

    public void setBody(InteractiveAd[] body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each element through InteractiveAd.toString inside brackets,
        // "null" for an unset array and "[]" for an empty one. For example, one ad with id 7 and
        // name "x" gives GetInteractiveAdsResponseBean{head=..., body=[Body{ad_id=7, icon='null',
        // name='x', ...}]}.
        return "GetInteractiveAdsResponseBean{" +
                "head=" + head +
                ", body=" + Arrays.toString(body) +
                '}';
    }

    /**
     * This is an inner class, so an instance can only be created through an enclosing
     * InteractiveAdsResponse.
     */
    public class InteractiveAd {

        private int ad_id;
        private String icon;
        private String name;
        private int position;
        private int source;
        private String third_link;
        /**
         * refresh_time is a String, while refresh_count is an int that reads 0 when never set.
         */
        private String refresh_time;
        private int refresh_count;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getThird_link() {
            return third_link;
        }

        public void setThird_link(String third_link) {
            this.third_link = third_link;
        }

        public String getRefresh_time() {
            return refresh_time;
        }

        public void setRefresh_time(String refresh_time) {
            this.refresh_time = refresh_time;
        }

        public int getRefresh_count() {
            return refresh_count;
        }

        public void setRefresh_count(int refresh_count) {
            this.refresh_count = refresh_count;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "ad_id=" + ad_id +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", position=" + position +
                    ", source=" + source +
                    ", third_link='" + third_link + '\'' +
                    ", refresh_time='" + refresh_time + '\'' +
                    ", refresh_count=" + refresh_count +
                    '}';
        }

    }
}
