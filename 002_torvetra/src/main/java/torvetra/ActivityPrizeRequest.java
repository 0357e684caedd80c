package torvetra;

/**
 * Params of ActivityPrizeTask; no caller builds one yet, so it carries no fields.
 */
public class ActivityPrizeRequest {
}
