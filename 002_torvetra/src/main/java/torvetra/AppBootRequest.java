package torvetra;

/**
 * Params of AppBootTask; no caller builds one yet, so it carries no fields.
 */
public class AppBootRequest {
}
