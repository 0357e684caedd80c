/*
 * Gson bean for the buy_ware reply: a CommonHead plus a body whose order fields are all strings.
 * Values are filled only from JSON and read back through the getters.
 */
package torvetra;

/**
 * Reply of buy_ware: the prepay order for WeChat pay.
 */
public class BuyWareResponse {
    private CommonHead head;
    private BuyWareBody body;

    public CommonHead getHead() {
        return head;
    }

    public BuyWareBody getBody() {
        return body;
    }

    public class BuyWareBody {
        private String appid;
        private String noncestr;
        private String we_package;
        /**
         * Gson maps fields by name and no annotations are used here, so each field name,
         * we_package included, has to match the reply's JSON key exactly.
         */
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;
        private String order_number;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getWe_package() {
            return we_package;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getOrder_number() {
            return order_number;
        }
    }
}
