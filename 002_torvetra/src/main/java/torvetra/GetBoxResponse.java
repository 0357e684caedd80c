/*
 * Gson bean for get_box: a CommonHead and a body holding the box string, each null when absent
 * from the reply.
 */
package torvetra;

/**
 * Reply of get_box: the box of an order.
 */
public class GetBoxResponse {
    private CommonHead head;
    private GetBoxBody body;

    public CommonHead getHead() {
        return head;
    }

    public GetBoxBody getBody() {
        return body;
    }

    public class GetBoxBody {
        private String box;

        public String getBox() {
            return box;
        }
    }
}
