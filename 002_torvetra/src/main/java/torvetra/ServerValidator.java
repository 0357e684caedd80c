package torvetra;

/**
 * The VIP information the host holds for the apps in the space.
 */
public class ServerValidator {

    private static final ServerValidator INSTANCE = new ServerValidator();

    public static ServerValidator getInstance() {
        return INSTANCE;
    }

    /** The package's VIP information; no VIP type is known to the host yet (0). */
    public VipInfoParser getVipInfo(String packageName) {
        return new VipInfoParser(packageName, 0);
    }
}
