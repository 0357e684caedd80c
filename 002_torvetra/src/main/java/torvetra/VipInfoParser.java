/*
 * An immutable pair built by ServerValidator.getVipInfo. It parses nothing and only holds the two
 * values it was given.
 */
package torvetra;

/**
 * The VIP information the host holds for one package: its VIP type and package name.
 */
public class VipInfoParser {
    private final String packageName;
    private final int vipType;

    public VipInfoParser(String packageName, int vipType) {
        this.packageName = packageName;
        this.vipType = vipType;
    }

    public int getVipType() {
        return vipType;
    }

    public String getPackageName() {
        return packageName;
    }
}
