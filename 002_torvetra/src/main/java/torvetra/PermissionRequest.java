package torvetra;

/**
 * Params of PermissionTask; no caller builds one yet, so it carries no fields.
 */
public class PermissionRequest {
}
