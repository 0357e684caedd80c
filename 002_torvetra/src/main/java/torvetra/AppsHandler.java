/*
 * Collects plugin package entries from an "apps" element during SAX parsing into a map keyed by
 * package name. Each child start element creates a PluginPackageInfo under this handler, which
 * becomes the active handler, reads its attributes and is stored; text and the apps element's own
 * attributes are ignored.
 */
package torvetra;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;

public class AppsHandler extends ElementHandler {

    private Map<String, PluginPackageInfo> pluginApps = new HashMap<>(9);

    public AppsHandler() {
        setName("apps");
    }

    public AppsHandler(ElementHandler parent) {
        super(parent);
        setName("apps");
    }

    @Override
    void characters(String name, String value) {

    }

    @Override
    void readAttributes(Attributes attributes) {

    }

    @Override
    void startChild(String localName, Attributes attributes) {
        PluginPackageInfo packageInfo = new PluginPackageInfo(this);
        packageInfo.handleStartElement(localName, attributes);
        // The entry is put after its attributes are read, so the key is its package_name; a later
        // entry with the same name replaces the earlier one.
        pluginApps.put(packageInfo.getPackageName(), packageInfo);
    }

    public Map<String, PluginPackageInfo> getPluginApps() {
        return pluginApps;
    }

}
