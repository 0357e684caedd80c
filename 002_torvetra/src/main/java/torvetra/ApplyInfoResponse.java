/*
 * Models a reply made of a common head and a body whose single info record carries four strings:
 * an apply id, a box, an MD5 value and a ware id. Each level has plain getters and setters, so
 * callers walk from head to body to info, and any level may be null until it is set.
 */
package torvetra;

public class ApplyInfoResponse {
    private CommonHead head;
    private ApplyBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public ApplyBody getBody() {
        return body;
    }

    public void setBody(ApplyBody body) {
        this.body = body;
    }

    /**
     * Declared as an inner, non-static class, so every instance is tied to an enclosing
     * ApplyInfoResponse and cannot be created without one.
     */
    public class ApplyBody {

        private ApplyInfo info;

        public ApplyInfo getInfo() {
            return info;
        }

        public void setInfo(ApplyInfo info) {
            this.info = info;
        }

        /**
         * Also an inner class, of ApplyBody; each of its string fields stays null until its setter
         * runs.
         */
        public class ApplyInfo {
            private String apply_id;
            private String box;
            private String md5_value;
            private String ware_id;

            public String getApply_id() {
                return apply_id;
            }

            public void setApply_id(String apply_id) {
                this.apply_id = apply_id;
            }

            public String getMd5_value() {
                return md5_value;
            }

            public void setMd5_value(String md5_value) {
                this.md5_value = md5_value;
            }

            public String getBox() {
                return box;
            }

            public void setBox(String box) {
                this.box = box;
            }

            public String getWare_id() {
                return ware_id;
            }

            public void setWare_id(String ware_id) {
                this.ware_id = ware_id;
            }

            /**
             * Prints the fields in a different order from their declaration, with md5_value before
             * box.
             */
            @Override
            public String toString() {
                return "Info{" +
                        "apply_id='" + apply_id + '\'' +
                        ", md5_value='" + md5_value + '\'' +
                        ", box='" + box + '\'' +
                        ", ware_id='" + ware_id + '\'' +
                        '}';
            }
        }
    }
}
