package torvetra;

/**
 * Params of BannerTask; no caller builds one yet, so it carries no fields.
 */
public class BannerRequest {
}
