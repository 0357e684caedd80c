/*
 * Models a reply with a common head and a body that holds one URL string; the body is an inner
 * class, so each body needs an enclosing UrlResponse2 instance.
 */
package torvetra;

public class UrlResponse2 {
    private CommonHead head;
    private UrlBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public UrlBody getBody() {
        return body;
    }

    public void setBody(UrlBody body) {
        this.body = body;
    }

    public class UrlBody {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
