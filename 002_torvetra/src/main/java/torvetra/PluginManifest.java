/*
 * Builds a report of installed plugin versions. build(String, Context) looks up the host package,
 * scans every installed package from PackageHelper for names with a fixed prefix, and passes the
 * host version code, the collected plugins and the host version name to build(int, PluginInfo[],
 * String). That second builder adds the IMEI from DeviceInfo and an app type of 1. The resulting
 * object keeps these values in fields that are read back through getters.
 */
package torvetra;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PluginManifest {
    private int frame_version_code;
    private PluginInfo[] plugins;
    private String imei;
    private String app_version;
    private int app_type;

    public PluginManifest(int frame_version_code, PluginInfo[] plugins, String imei, String app_version, int app_type) {
        this.frame_version_code = frame_version_code;
        this.plugins = plugins;
        this.imei = imei;
        this.app_version = app_version;
        this.app_type = app_type;
    }

    public int getFrame_version_code() {
        return frame_version_code;
    }

    public void setFrame_version_code(int frame_version_code) {
        this.frame_version_code = frame_version_code;
    }

    public PluginInfo[] getPlugins() {
        return plugins;
    }

    public void setPlugins(PluginInfo[] plugins) {
        this.plugins = plugins;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return this.imei;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public int getApp_type() {
        return app_type;
    }

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    /**
     * A static nested class, so entries can be made without a manifest; each one pairs a package
     * name with its version code.
     */
    public static class PluginInfo {
        public PluginInfo(String package_name, int version_code) {
            this.package_name = package_name;
            this.version_code = version_code;
        }

        private String package_name;
        private int version_code;

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }
    }

    /**
     * Returns null when packageName is not installed. Otherwise it returns a manifest with that
     * package's version code and name, plus every package in the space whose name starts with the
     * prefix checked below.
     */
    public static PluginManifest build(String packageName, Context context) {
        PluginManifest manifest = null;
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // Guards against a null result from the package manager, in addition to the
            // missing-package exception caught below; both paths return the still-null manifest.
            if (packageInfo == null) {
                return manifest;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return manifest;
        }

        String versionName = packageInfo.versionName;
        List<PluginInfo> list = new ArrayList<>();
        // Every entry in this list is checked, the host package included; an entry is added only
        // if its own name has the prefix.
        List<PackageInfo> installedPackages = PackageHelper.getInstance().getInstalledPackages(0, 0);
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            // Null entries are skipped, and a match needs the prefix at the very start of the
            // name, so a package that contains it anywhere else is left out.
            if (info != null && info.packageName.startsWith("com.evmenia")) {
                PluginInfo pluginInfo = new PluginInfo(info.packageName, info.versionCode);
                list.add(pluginInfo);
            }
        }
        // toArray with an empty array returns a new PluginInfo array sized to the list, so zero
        // matches give an empty array rather than null.
        manifest = PluginManifest.build(packageInfo.versionCode, list.toArray(new PluginInfo[]{}), versionName);

        return manifest;
    }

    /**
     * Reads the IMEI from DeviceInfo at build time and always sets app_type to 1.
     */
    public static PluginManifest build(int versionCode, PluginInfo[] plugins, String versionName) {
        return new PluginManifest(versionCode, plugins, DeviceInfo.getImei(), versionName, 1);
    }
}
