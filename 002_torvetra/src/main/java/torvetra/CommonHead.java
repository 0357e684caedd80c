/*
 * Gson bean with no setters, filled only from JSON.
 */
package torvetra;

/**
 * The head of every reply: statuscode ("000000" = ok) and statusmsg.
 */
public class CommonHead {
    private String statuscode;
    private String statusmsg;

    /**
     * Callers compare this with "000000" through equals, so a null code counts as a failure.
     */
    public String getStatuscode() {
        return statuscode;
    }

    public String getStatusmsg() {
        return statusmsg;
    }
}
