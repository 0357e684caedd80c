package torvetra;

import org.xml.sax.Attributes;

/**
 * The first handler created is the top. Each handler's sibling points to the top, and the top's
 * root marks the handler that currently receives parser events.
 */
public abstract class ElementHandler {

    private ElementHandler parent;
    private ElementHandler sibling;
    private ElementHandler root;

    private String name = "base";

    public ElementHandler() {
        setRoot(this);
        setParent(this);
        setSibling(this);
    }

    /**
     * A new child becomes the active handler at once. Only the top's root field is used; the
     * child's own root stays null.
     */
    public ElementHandler(ElementHandler parent) {
        setParent(parent);
        setSibling(parent.getSibling());
        getSibling().setRoot(this);
    }

    public ElementHandler getParent() {
        return parent;
    }

    public void setParent(ElementHandler parent) {
        this.parent = parent;
    }

    public ElementHandler getSibling() {
        return sibling;
    }

    public void setSibling(ElementHandler sibling) {
        this.sibling = sibling;
    }

    public ElementHandler getRoot() {
        return root;
    }

    public void setRoot(ElementHandler root) {
        this.root = root;
    }

    /**
     * Its own tag reads attributes; any other tag goes to startChild.
     */
    void handleStartElement(String localName, Attributes attributes) {
        if (localName.equals(getName())) {
            readAttributes(attributes);
        } else {
            startChild(localName, attributes);
        }
    }

    /**
     * Closing this handler's tag hands events back to the parent. For the top, the parent is
     * itself.
     */
    void handleEndElement(String uri, String localName, String qName) {
        if (localName.equals(getName())) {
            getSibling().setRoot(getParent());
        }
    }

    abstract void characters(String name, String value);

    abstract void startChild(String localName, Attributes attributes);

    abstract void readAttributes(Attributes attributes);

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
