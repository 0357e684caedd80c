package torvetra;

/**
 * The overlay permission on a vendor ROM of type F (RomTypeChecker): checked and requested as on type C.
 */
public class OverlayPermissionHelperF extends OverlayPermissionHelperC {
}
