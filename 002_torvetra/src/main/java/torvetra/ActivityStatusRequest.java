package torvetra;

/**
 * Params of ActivityStatusTask; no caller builds one yet, so it carries no fields.
 */
public class ActivityStatusRequest {
}
