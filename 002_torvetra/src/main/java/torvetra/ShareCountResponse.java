package torvetra;

/**
 * Reply of ShareCountTask; only its head is known.
 */
public class ShareCountResponse extends BaseResponse {
}
