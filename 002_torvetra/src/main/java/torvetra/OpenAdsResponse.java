/*
 * Holds a head and a list of OpenAd entries. Each entry describes one ad through ids, a display
 * count, start and end time strings, position, skip time, source, sort, a link, refresh values and
 * a virtual status. The outer and inner toString methods combine into one line of text.
 */
package torvetra;

import java.util.ArrayList;

public class OpenAdsResponse {

    private CommonHead head;
    /**
     * Holds the given list itself and stays null until setBody runs.
     */
    private ArrayList<OpenAd> body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public ArrayList<OpenAd> getBody() {
        return body;
    }

    public void setBody(ArrayList<OpenAd> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // Uses the prefix GetOpenadsinfoResponseBean. The body prints via ArrayList's toString, so
        // an empty list shows as [] and an unset one as null.
        return "GetOpenadsinfoResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * This is an inner class, so each instance needs an enclosing OpenAdsResponse. Its int fields
     * read 0 and its String fields null when never set.
     */
    public class OpenAd {

        private int ad_id;
        private int display_number;
        /**
         * start_time and end_time are plain Strings; nothing here parses them or compares them
         * with each other.
         */
        private String end_time;
        private String icon;
        private String name;
        /**
         * ad_number is held as a String, while ad_id is an int.
         */
        private String ad_number;
        private int position;
        private int skip_time;
        private int source;
        private String start_time;
        /**
         * sort is only stored here; this class never orders the list by it.
         */
        private int sort;
        private String app_link;
        private String refresh_time;
        private int refresh_count;
        private int virtual_status;

        public int getAd_id() {
            return ad_id;
        }

        public void setAd_id(int ad_id) {
            this.ad_id = ad_id;
        }

        public int getDisplay_number() {
            return display_number;
        }

        public void setDisplay_number(int display_number) {
            this.display_number = display_number;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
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

        public String getAd_number() {
            return ad_number;
        }

        public void setAd_number(String ad_number) {
            this.ad_number = ad_number;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSkip_time() {
            return skip_time;
        }

        public void setSkip_time(int skip_time) {
            this.skip_time = skip_time;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getApp_link() {
            return app_link;
        }

        public void setApp_link(String app_link) {
            this.app_link = app_link;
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

        public int getVirtual_status() {
            return virtual_status;
        }

        public void setVirtual_status(int virtual_status) {
            this.virtual_status = virtual_status;
        }

        /**
         * Prints fields in an order that differs from their declaration, with virtual_status
         * coming right after skip_time and before source. For example, ad_id 3, skip_time 5 and
         * virtual_status 1 give Body{ad_id=3, display_number=0, end_time='null', ..., skip_time=5,
         * virtual_status=1, source=0, ...}.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "ad_id=" + ad_id +
                    ", display_number=" + display_number +
                    ", end_time='" + end_time + '\'' +
                    ", icon='" + icon + '\'' +
                    ", name='" + name + '\'' +
                    ", ad_number='" + ad_number + '\'' +
                    ", position=" + position +
                    ", skip_time=" + skip_time +
                    ", virtual_status=" + virtual_status +
                    ", source=" + source +
                    ", start_time='" + start_time + '\'' +
                    ", sort=" + sort +
                    ", app_link='" + app_link + '\'' +
                    ", refresh_time='" + refresh_time + '\'' +
                    ", refresh_count=" + refresh_count +
                    '}';
        }

    }
}
