package torvetra;

/**
 * Params of AdsIconTask; no caller builds one yet, so it carries no fields.
 */
public class AdsIconRequest {
}
