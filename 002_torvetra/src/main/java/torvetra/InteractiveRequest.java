package torvetra;

/**
 * Params of InteractiveTask; no caller builds one yet, so it carries no fields.
 */
public class InteractiveRequest {
}
