/*
 * Each check is a constant false that inspects nothing about the device, and all five agree.
 */
package torvetra;

/**
 * The vendor ROMs (types C..G) that keep the overlay permission below Android M in their own
 * settings, checked and requested through OverlayPermissionHelperC..G. This build names no vendor
 * ROM, so no phone is taken for one and FloatWindowManager's own checks and requests apply.
 */
public class RomTypeChecker {

    public static boolean isTypeC() {
        return false;
    }

    public static boolean isTypeD() {
        return false;
    }

    public static boolean isTypeE() {
        return false;
    }

    public static boolean isTypeF() {
        return false;
    }

    public static boolean isTypeG() {
        return false;
    }
}
