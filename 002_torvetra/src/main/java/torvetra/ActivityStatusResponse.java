package torvetra;

/**
 * Reply of ActivityStatusTask; only its head is known.
 */
public class ActivityStatusResponse extends BaseResponse {
}
