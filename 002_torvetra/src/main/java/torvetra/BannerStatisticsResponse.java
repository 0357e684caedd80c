package torvetra;

/**
 * Reply of BannerStatisticsTask; only its head is known.
 */
public class BannerStatisticsResponse extends BaseResponse {
}
