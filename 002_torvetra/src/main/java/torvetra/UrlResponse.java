package torvetra;

/**
 * Response holding a head and a body typed as UrlInfoResponse.UrlInfoBody.
 */
public class UrlResponse {
    private CommonHead head;
    private UrlInfoResponse.UrlInfoBody body;

    public CommonHead getHead() {
        return head;
    }

    public void setHead(CommonHead head) {
        this.head = head;
    }

    public UrlInfoResponse.UrlInfoBody getBody() {
        return body;
    }

    public void setBody(UrlInfoResponse.UrlInfoBody body) {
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
