package torvetra;

/**
 * Response holding a head and a body typed as its own UrlBody.
 */
public class UrlResponse {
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

    /**
     * Holds a single url string.
     */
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
