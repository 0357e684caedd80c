package torvetra;

import org.xml.sax.Attributes;

/**
 * The first handler created is the top. Each handler's top field points to the top, and the top's
 * active field marks the handler that currently receives parser events.
 */
public abstract class ElementHandler {

    private ElementHandler parent;
    private ElementHandler top;
    private ElementHandler active;

    private String name = "base";

    public ElementHandler() {
        setActive(this);
        setParent(this);
        setTop(this);
    }

    /**
     * A new child becomes the active handler at once. Only the top's active field is used; the
     * child's own active stays null.
     */
    public ElementHandler(ElementHandler parent) {
        setParent(parent);
        setTop(parent.getTop());
        getTop().setActive(this);
    }

    public ElementHandler getParent() {
        return parent;
    }

    public void setParent(ElementHandler parent) {
        this.parent = parent;
    }

    public ElementHandler getTop() {
        return top;
    }

    public void setTop(ElementHandler top) {
        this.top = top;
    }

    public ElementHandler getActive() {
        return active;
    }

    public void setActive(ElementHandler active) {
        this.active = active;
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
            getTop().setActive(getParent());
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
