package torvetra;

/**
 * Params of OpenScreenTask; no caller builds one yet, so it carries no fields.
 */
public class OpenScreenRequest {
}
