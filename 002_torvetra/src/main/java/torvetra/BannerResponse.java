package torvetra;

/**
 * Reply of BannerTask; only its head is known.
 */
public class BannerResponse extends BaseResponse {
}
