package torvetra;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Implementations get the holder itself, so they may act on it as well as return a decision.
 */
public abstract class AbstractFilter {
    /**
     * accept the response or not
     *
     * @param response perform any specific operation with the response
     * @return accept the response or not
     */
    public abstract boolean accept(Response<ResponseBody> response);
}
