/*
 * Holds one plugin's package name, version code and version name, filled from the attributes of a
 * plugin_apps element when it is the active ElementHandler. It takes no children or text, and its
 * end tag makes its parent active again.
 */
package torvetra;

import org.xml.sax.Attributes;

public class PluginPackageInfo extends ElementHandler {

    private String packageName;
    private int versionCode;
    private String versionName;

    /**
     * Without a parent, the base constructor makes this handler its own top, parent and active
     * handler.
     */
    public PluginPackageInfo() {
        setName("plugin_apps");
    }

    public PluginPackageInfo(ElementHandler parent) {
        super(parent);
        setName("plugin_apps");
    }


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    @Override
    void startChild(String name, Attributes attr) {
    }

    @Override
    void readAttributes(Attributes attr) {
        // getValue returns null for an absent attribute, so the name and version name can be null.
        packageName = attr.getValue("package_name");
        // Integer.parseInt throws NumberFormatException for a missing or non-numeric version_code.
        // The exception leaves the SAX callback uncaught.
        versionCode = Integer.parseInt(attr.getValue("version_code"));
        versionName = attr.getValue("version_name");
    }

    @Override
    public void characters(String name, String value) {
    }

    @Override
    public String toString() {
        return "PluginPackageInfo{" +
                "packageName='" + packageName + '\'' +
                ", versionCode=" + versionCode +
                ", versionName='" + versionName + '\'' +
                '}';
    }

}
