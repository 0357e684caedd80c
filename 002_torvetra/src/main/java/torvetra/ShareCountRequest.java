package torvetra;

/**
 * Params of ShareCountTask; no caller builds one yet, so it carries no fields.
 */
public class ShareCountRequest {
}
