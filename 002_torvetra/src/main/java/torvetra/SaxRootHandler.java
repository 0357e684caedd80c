/*
 * Adapts SAX callbacks to a tree of ElementHandlers. Each document start creates a new root
 * through the provider, and every element, text and end event goes to the root's active handler.
 * Handlers switch the active handler themselves: a child on construction, and any handler on its
 * own end tag. currentElement keeps the last started element's name for text events.
 */
package torvetra;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxRootHandler<T extends ElementHandler> extends DefaultHandler implements Provider {

    @Override
    public Object get() {
        return createRoot();
    }

    private Provider<T> provider;

    private String currentElement;
    private T current;

    public SaxRootHandler(Provider<T> provider) {
        super();
        this.provider = provider;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        current = createRoot();
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Relies on startDocument having set current; the active handler may be a child created by
        // an earlier start tag.
        current.getActive().handleStartElement(localName, attributes);
        currentElement = localName;
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);
        if (current != null) {
            // Text is trimmed, so whitespace-only runs arrive as empty strings, and SAX may split
            // one text node over several calls.
            String value = new String(ch, start, length).trim();
            current.getActive().characters(currentElement, value);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (current != null) {
            current.getActive().handleEndElement(uri, localName, qName);
        }
        // Text after an end tag, such as whitespace between elements, is passed with a null name.
        currentElement = null;
    }

    public T createRoot() {
        return provider != null ? provider.get() : null;
    }

    public T getCurrent() {
        return current;
    }

    public Provider<T> getProvider() {
        return provider;
    }

    public void setProvider(Provider<T> provider) {
        this.provider = provider;
    }

}
