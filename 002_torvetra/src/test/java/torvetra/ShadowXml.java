/*
 * Replaces Xml.parse so the stream goes straight to a JDK XMLReader driving the caller's handler,
 * giving callers the same SAX events they would get on a device.
 */
package torvetra;

import android.util.Xml;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Robolectric has no native expat, so Xml.parse runs on the JDK's namespace-aware SAX parser here,
 * as Android's does (registered in robolectric.properties).
 */
@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler) throws IOException, SAXException {
        // A new factory per call keeps parse free of shared state; newDefaultInstance takes the
        // JDK's built-in implementation, not one found on the classpath.
        SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
        factory.setNamespaceAware(true);
        try {
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            InputSource source = new InputSource(in);
            // Xml.Encoding constants use underscores, such as UTF_8 or ISO_8859_1, while
            // InputSource expects hyphens, so UTF_8 becomes UTF-8.
            source.setEncoding(encoding.name().replace('_', '-'));
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            // Xml.parse declares only IOException and SAXException, so a configuration failure is
            // wrapped in a SAXException.
            throw new SAXException(e);
        }
    }
}
