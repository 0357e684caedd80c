package torvetra;

/**
 * Params of ActivityTask; no caller builds one yet, so it carries no fields.
 */
public class ActivityRequest {
}
