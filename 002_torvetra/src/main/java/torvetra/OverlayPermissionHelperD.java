package torvetra;

/**
 * The overlay permission on a vendor ROM of type D (RomTypeChecker): checked and requested as on type C.
 */
public class OverlayPermissionHelperD extends OverlayPermissionHelperC {
}
