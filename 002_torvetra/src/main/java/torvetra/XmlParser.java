/*
 * Runs a SaxRootHandler over XML from a path, a File, an InputStream or an app asset, and returns
 * the root it built. Every entry point ends in parseStream, which returns the handler's current
 * root. Because the root lives in the handler, reusing one handler for a new parse replaces the
 * previous root.
 */
package torvetra;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Xml;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.SAXException;

/**
 * Every path returns the handler's root, or null if the file could not be read or parsed.
 */
public class XmlParser {

    public static <T extends ElementHandler> T parseFile(String path, SaxRootHandler<T> handler) {
        return parseFile(new File(path), handler);
    }

    public static <T extends ElementHandler> T parseFile(File file, SaxRootHandler<T> handler) {
        T root = null;

        try {
            FileInputStream is = new FileInputStream(file);
            root = parseStream(is, handler);
        } catch (FileNotFoundException e) {
            // A missing file is printed and gives null.
            e.printStackTrace();
        }

        return root;
    }

    public static <T extends ElementHandler> T parseStream(InputStream is, SaxRootHandler<T> handler) {
        try {
            // Parses as UTF-8 whatever the document declares. Parse errors are printed.
            Xml.parse(is, Xml.Encoding.UTF_8, handler);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (SAXException e) {
            e.printStackTrace();
            return null;
        }
        // The root comes back even if no element touched it; with a null provider it is null.
        return handler.getCurrent();
    }

    public static <T extends ElementHandler> T parseAsset(AssetManager am, String assetName, SaxRootHandler<T> handler) {
        InputStream is = null;
        T root = null;
        try {
            is = am.open(assetName);
            root = parseStream(is, handler);
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return root;
    }

    public static <T extends ElementHandler> T parseAssetFromContext(Context context, String assetName, SaxRootHandler<T> handler) {
        return parseAsset(context.getAssets(), assetName, handler);
    }

}
