package torvetra;

/**
 * Params of VipStatusTask; no caller builds one yet, so it carries no fields.
 */
public class VipStatusRequest {
}
