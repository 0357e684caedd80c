/*
 * Holds a head and a PushIconBody. The body carries an array of IconItem entries plus a push icon
 * string, its link and an int status. IconItem is nested inside PushIconBody, two levels below the
 * response.
 */
package torvetra;

import java.util.Arrays;

public class PushIconResponse {

    private CommonHead head;
    private PushIconBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public PushIconBody getBody() {
        return body;
    }

    public void setBody(PushIconBody body) {
        this.body = body;
    }

    /**
     * This is an inner class of the response, and IconItem is in turn an inner class of this body,
     * so creating an IconItem directly first needs a PushIconBody instance.
     */
    public class PushIconBody {

        /**
         * setIcons keeps the given array itself.
         */
        private IconItem[] icons;

        private String push_icon;

        private String push_icon_link;

        /**
         * status is an int and reads 0 when it was never set.
         */
        private int status;

        public IconItem[] getIcons() {
            return icons;
        }

        public void setIcons(IconItem[] icons) {
            this.icons = icons;
        }

        public String getPush_icon() {
            return push_icon;
        }

        public void setPush_icon(String push_icon) {
            this.push_icon = push_icon;
        }

        public String getPush_icon_link() {
            return push_icon_link;
        }

        public void setPush_icon_link(String push_icon_link) {
            this.push_icon_link = push_icon_link;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // Arrays.toString prints each icon through IconItem.toString, "null" for an unset
            // array and "[]" for an empty one.
            return "Body{" +
                    "icons=" + Arrays.toString(icons) +
                    ", push_icon='" + push_icon + '\'' +
                    ", push_icon_link='" + push_icon_link + '\'' +
                    ", status=" + status +
                    '}';
        }

        public class IconItem {
            private String icon;
            private String name;
            private int type;
            private String uninstall_icon;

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

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getUninstall_icon() {
                return uninstall_icon;
            }

            public void setUninstall_icon(String uninstall_icon) {
                this.uninstall_icon = uninstall_icon;
            }

            @Override
            public String toString() {
                // uninstall_icon follows icon with no comma or space between them. For example,
                // icon "a", uninstall_icon "b", name "n" and type 1 give
                // Icon{icon='a'uninstall_icon='b', name='n', type=1}.
                return "Icon{" +
                        "icon='" + icon + '\'' + "uninstall_icon='" + uninstall_icon + '\'' +
                        ", name='" + name + '\'' +
                        ", type=" + type +
                        '}';
            }
        }

    }
}
