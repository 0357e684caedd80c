package torvetra;

/**
 * Reply of PermissionTask; only its head is known.
 */
public class PermissionResponse extends BaseResponse {
}
