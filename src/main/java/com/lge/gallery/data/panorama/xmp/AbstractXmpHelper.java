/*
 * Shared XMP helpers: parseXml turns a string into a DOM, applyXmpNodes feeds each name/value pair
 * of the chosen elements to a subtype's XmpPropertyHandler, and applyField sets the fields common
 * to images and videos. Handlers try applyField first and use their own fields only when it
 * returns false.
 */
package com.lge.gallery.data.panorama.xmp;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AbstractXmpHelper {
    private static final String TAG = "AbstractXmpHelper";

    /**
     * metadata must be non-null, because the early exit calls createEmpty() on it and returns that
     * new blank object instead of the argument.
     */
    protected static PanoramaMetadata applyXmpNodes(PanoramaMetadata metadata, NodeList xmpNodes, XmpPropertyHandler handler) {
        if (xmpNodes == null || handler == null) {
            return metadata.createEmpty();
        }
        Log.d(TAG, xmpNodes.getLength() + " xmp exists.");
        for (int i = 0; i < xmpNodes.getLength(); i++) {
            NodeList tagNodes = xmpNodes.item(i).getChildNodes();
            // Attributes are read only when the element has no child nodes at all, and whitespace
            // text between child elements counts as a child.
            if (tagNodes.getLength() == 0) {
                NamedNodeMap tagAttributes = xmpNodes.item(i).getAttributes();
                for (int j = 0; j < tagAttributes.getLength(); j++) {
                    Node attribute = tagAttributes.item(j);
                    handler.applyProperty(metadata, attribute.getNodeName(), attribute.getNodeValue());
                }
            } else {
                for (int j = 0; j < tagNodes.getLength(); j++) {
                    Node tagNode = tagNodes.item(j);
                    // Whitespace text nodes have no children, so they are skipped here. A later
                    // pair with the same name overwrites an earlier one.
                    if (tagNode.getFirstChild() != null) {
                        handler.applyProperty(metadata, tagNode.getNodeName(), tagNode.getFirstChild().getNodeValue());
                    }
                }
            }
        }
        // Runs after all pairs are applied, because is360 is derived from the fields just set.
        metadata.computeIs360();
        metadata.describe();
        return metadata;
    }

    /**
     * Returns null for null or empty input and for any parse or configuration error; those errors
     * are printed, not thrown.
     */
    protected static final Document parseXml(String xmlString) {
        Document doc = null;
        if (!(xmlString == null || "".equals(xmlString))) {
            InputSource xmlInputSource = new InputSource(new StringReader(xmlString));
            // The factory is not namespace-aware by default, so names keep prefixes such as
            // "rdf:Description", which is why applyField matches by suffix.
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            try {
                // Reject DOCTYPE declarations so external entities are never resolved.
                dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // Not supported by every parser; parsing goes on without it.
            }
            try {
                DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
                try {
                    doc = dBuilder.parse(xmlInputSource);
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
        }
        return doc;
    }

    /**
     * Returns true only when name matches a shared field, and false for null input or unknown
     * names. For example, "ns:FullPanoWidthPixels" with "8192" sets fullPanoWidthPixels to 8192.
     */
    protected static boolean applyField(PanoramaMetadata metadata, String name, String value) {
        boolean result = true;
        if (name == null || value == null) {
            result = false;
        } else if (name.endsWith("ProjectionType")) {
            metadata.projectionType = String.valueOf(value);
        } else if (name.endsWith("CroppedAreaImageWidthPixels")) {
            // Integer.valueOf throws NumberFormatException for text such as "8192.0", and nothing
            // here catches it, so the exception leaves applyXmpNodes.
            metadata.croppedAreaImageWidthPixels = Integer.valueOf(value).intValue();
        } else if (name.endsWith("CroppedAreaImageHeightPixels")) {
            metadata.croppedAreaImageHeightPixels = Integer.valueOf(value).intValue();
        } else if (name.endsWith("FullPanoWidthPixels")) {
            metadata.fullPanoWidthPixels = Integer.valueOf(value).intValue();
        } else if (name.endsWith("FullPanoHeightPixels")) {
            metadata.fullPanoHeightPixels = Integer.valueOf(value).intValue();
        } else if (name.endsWith("CroppedAreaLeftPixels")) {
            metadata.croppedAreaLeftPixels = Integer.valueOf(value).intValue();
        } else if (name.endsWith("CroppedAreaTopPixels")) {
            metadata.croppedAreaTopPixels = Integer.valueOf(value).intValue();
        } else if (name.endsWith("InitialViewHeadingDegrees")) {
            metadata.initialViewHeadingDegrees = Double.valueOf(value).doubleValue();
        } else if (name.endsWith("InitialViewPitchDegrees")) {
            metadata.initialViewPitchDegrees = Double.valueOf(value).doubleValue();
        } else if (name.endsWith("InitialHorizontalFOVDegrees")) {
            metadata.initialHorizontalFOVDegrees = Double.valueOf(value).doubleValue();
        } else if (name.endsWith("InitialCameraDolly")) {
            metadata.initialCameraDolly = Double.valueOf(value).doubleValue();
        } else {
            result = false;
        }
        return result;
    }
}
