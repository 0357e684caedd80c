package torvetra;

/**
 * Params of GetIconTask; no caller builds one yet, so it carries no fields.
 */
public class GetIconRequest {
}
