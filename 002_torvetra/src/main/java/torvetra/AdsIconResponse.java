/*
 * Holds the reply for ad icons: a shared CommonHead plus a body that carries a list of icons and
 * an integer update strategy. Each icon has a position, an icon link and a jump link. The body and
 * icon types are inner (non-static) classes, so creating one by hand needs an enclosing instance,
 * for example response.new AdsIconBody() and then body.new AdsIcon(). The toString at each level
 * calls the next level's toString, giving one line that shows the whole tree.
 */
package torvetra;

import java.util.ArrayList;

public class AdsIconResponse {
    /**
     * head 消息头标
     * body 消息主体
     * ads_strategy 广告更新策略
     * position 图标位置
     * icon_link 图标链接
     */
    private CommonHead head;
    private AdsIconBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public AdsIconBody getBody() {
        return body;
    }

    public void setBody(AdsIconBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        // The text starts with the label GetAdsIconResponseBean rather than the class name, so
        // search logs for that label; a null head or body prints as null.
        return "GetAdsIconResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    public class AdsIconBody {
        /**
         * Stays null until setAds_icon is called; in toString an empty list prints as [] while an
         * unset one prints as null.
         */
        private ArrayList<AdsIcon> ads_icon;
        private int ads_strategy;

        public ArrayList<AdsIcon> getAds_icon() {
            return ads_icon;
        }

        public void setAds_icon(ArrayList<AdsIcon> ads_icon) {
            this.ads_icon = ads_icon;
        }

        public int getAds_strategy() {
            return ads_strategy;
        }

        public void setAds_strategy(int ads_strategy) {
            this.ads_strategy = ads_strategy;
        }

        @Override
        public String toString() {
            return "Body{" +
                    "ads_icon=" + ads_icon +
                    ", ads_strategy=" + ads_strategy +
                    '}';
        }

        public class AdsIcon {
            private int position;
            private String jump_link;
            private String icon_link;

            public String getIcon_link() {
                return icon_link;
            }

            public void setIcon_link(String icon_link) {
                this.icon_link = icon_link;
            }

            public String getJump_link() {
                return jump_link;
            }

            public void setJump_link(String jump_link) {
                this.jump_link = jump_link;
            }

            public int getPosition() {
                return position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public String toString() {
                return "AdsIcon{" +
                        "icon_link='" + icon_link + '\'' +
                        ", jump_link='" + jump_link + '\'' +
                        ", position=" + position +
                        '}';
            }
        }
    }
}
