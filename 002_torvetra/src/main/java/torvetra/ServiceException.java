/*
 * A checked exception that can carry an error code and message alongside the usual message and
 * cause.
 */
package torvetra;

public class ServiceException extends Exception {
    /**
     * Separate from getMessage(): no constructor sets errorCode or errorMessage, so both stay null
     * until their setters are called.
     */
    private String errorCode;
    private String errorMessage;

    public ServiceException() {
        super();
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(Exception exception) {
        super(exception);
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
