package torvetra;

/**
 * The overlay permission on a vendor ROM of type G (RomTypeChecker): checked and requested as on type C.
 */
public class OverlayPermissionHelperG extends OverlayPermissionHelperC {
}
