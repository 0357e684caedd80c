package torvetra;

/**
 * Params of BannerStatisticsTask; no caller builds one yet, so it carries no fields.
 */
public class BannerStatisticsRequest {
}
