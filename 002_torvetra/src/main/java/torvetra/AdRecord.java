package torvetra;

/**
 * One entry of OpenScreenAdsStatisticsRequest.ad_info; no caller builds one yet, so it carries no fields.
 */
public class AdRecord {
}
