/*
 * Parent of the Gson answer beans. HttpManager copies the head's statuscode and statusmsg into
 * each answer object, so every subclass carries them beside its own fields.
 */
package pelnenia;

import java.io.Serializable;

/**
 * An answer of the server: the head's statuscode and statusmsg, which HttpManager puts beside the
 * body's fields.
 */
public class BaseResponse implements Serializable {
    private String statuscode;
    private String statusmsg;

    public String getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(String statuscode) {
        this.statuscode = statuscode;
    }

    public String getStatusmsg() {
        return statusmsg;
    }
}
