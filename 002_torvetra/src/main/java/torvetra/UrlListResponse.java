/*
 * Models a reply whose body carries an array of URL strings beside a common head; the constructor
 * sets both parts, and either may be replaced later.
 */
package torvetra;

public class UrlListResponse {
    private UrlListBody body;
    private CommonHead head;

    public UrlListResponse(UrlListBody body, CommonHead head) {
        this.body = body;
        this.head = head;
    }

    public UrlListBody getBody() {
        return body;
    }

    public void setBody(UrlListBody body) {
        this.body = body;
    }

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    /**
     * Declared as an inner class, so a body can only be built through an enclosing UrlListResponse
     * instance.
     */
    public class UrlListBody {
        private String[] url;

        public UrlListBody(String[] url) {
            this.url = url;
        }

        public String[] getUrl() {
            return url;
        }

        public void setUrl(String[] url) {
            this.url = url;
        }
    }
}
