/*
 * Unchecked exception that carries a server result code next to its message. getMessage returns
 * the stored message, which setMessage can replace later.
 */
package pelnenia;

public class ApiException extends RuntimeException {
    private String message;
    private String code;
    /**
     * The code comes first and the message second.
     */
    public ApiException(String code,String message) {
        this.message=message;
        this.code=code;
    }

    public String getCode() {
        return code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
