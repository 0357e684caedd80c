package torvetra;

/**
 * Params of GetGroupTask; no caller builds one yet, so it carries no fields.
 */
public class GetGroupRequest {
}
