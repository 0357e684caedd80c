/*
 * Models a reply with a common head and a body that holds a status int and an array of ad entries,
 * each with an ad id and a virtual status. The body and entry types are nested inner classes, so
 * each body belongs to one response and each entry to one body. toString descends through all
 * three levels.
 */
package torvetra;

import java.util.Arrays;

public class OpenScreenAdsStatisticsResponse {
    private CommonHead head;

    private OpenScreenBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public OpenScreenBody getBody() {
        return body;
    }

    public void setBody(OpenScreenBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "OpenScreenAdsStatisticsResponseBean{" +
                "head=" + head +
                ", body=" + body +
                '}';
    }

    /**
     * Its fields have package access, so code in torvetra can read them without going through the
     * getters.
     */
    public class OpenScreenBody {
        OpenScreenAdInfo[] ad_info;
        /**
         * Defaults to 0 until it is set.
         */
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public OpenScreenAdInfo[] getAd_info() {
            return ad_info;
        }

        public void setAd_info(OpenScreenAdInfo[] ad_info) {
            this.ad_info = ad_info;
        }

        /**
         * Prints status before ad_info, the reverse of the field order, and prints null when the
         * array is missing.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "status=" + status +
                    ", ad_info=" + Arrays.toString(ad_info) +
                    '}';
        }

        /**
         * Both ints default to 0 until they are set.
         */
        public class OpenScreenAdInfo {
            int ad_id;
            int virtual_status;

            public int getAd_id() {
                return ad_id;
            }

            public void setAd_id(int ad_id) {
                this.ad_id = ad_id;
            }

            public int getVirtual_status() {
                return virtual_status;
            }

            public void setVirtual_status(int virtual_status) {
                this.virtual_status = virtual_status;
            }

            @Override
            public String toString() {
                return "AdInfo{" +
                        "ad_id=" + ad_id +
                        ", virtual_status=" + virtual_status +
                        '}';
            }
        }
    }
}
