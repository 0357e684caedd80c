package torvetra;

/**
 * The overlay permission on a vendor ROM of type E (RomTypeChecker): checked and requested as on type C.
 */
public class OverlayPermissionHelperE extends OverlayPermissionHelperC {
}
