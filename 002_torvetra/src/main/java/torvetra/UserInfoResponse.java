/*
 * Models a reply with a common head and a body of five user strings: creation time, expiration,
 * godin id, IMEI and token. The body is an inner class with only the default constructor, so its
 * fields stay null until they are set.
 */
package torvetra;

public class UserInfoResponse {
    private CommonHead head;
    private UserInfoBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public UserInfoBody getBody() {
        return body;
    }

    public void setBody(UserInfoBody body) {
        this.body = body;
    }

    /**
     * Delegates to Object.toString, so it prints only the class name and hash code and shows
     * neither the head nor the body.
     */
    @Override
    public String toString() {
        return super.toString();
    }

    public class UserInfoBody {
        private String create_time;
        private String expiration;
        private String godin_id;
        private String imei;
        private String token;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getExpiration() {
            return expiration;
        }

        public void setExpiration(String expiration) {
            this.expiration = expiration;
        }

        public String getGodin_id() {
            return godin_id;
        }

        public void setGodin_id(String godin_id) {
            this.godin_id = godin_id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Unlike the outer toString, this prints every field, the token included, each in single
         * quotes.
         */
        @Override
        public String toString() {
            return "Body{" +
                    "create_time='" + create_time + '\'' +
                    ", expiration='" + expiration + '\'' +
                    ", godin_id='" + godin_id + '\'' +
                    ", imei='" + imei + '\'' +
                    ", token='" + token + '\'' +
                    '}';
        }
    }
}
