/*
 * Holds the XMP steps shared by the image and video helpers: parseToXML turns a string into a DOM
 * document, generateMetadata walks the selected RDF nodes and passes each name and value to a
 * listener, and setTagValue fills the fields common to all spherical metadata. The listeners call
 * setTagValue first and handle their own type-specific tags only when it returns false. After the
 * walk the metadata is checked and dumped.
 */
package com.lge.gallery.data.core.vr.parser.common;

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

    private final static String TAG = "AbstractXmpHelper";


    /**
     * Returns null for a null or empty string and for any parse failure, with the exception
     * printed, and callers treat null as no XMP. The factory is not namespace-aware by default, so
     * names keep their prefixes, such as "GPano:ProjectionType", which is why tags are matched by
     * suffix.
     */
    protected final static Document parseToXML(String xmlString) {
        Document doc = null;

        if (xmlString != null && !"".equals(xmlString)) {
            InputSource is = new InputSource(new StringReader(xmlString));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
                // Reject DOCTYPE declarations so no external entities are resolved.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException e) {
                // Feature not supported by this parser implementation.
            }
            DocumentBuilder builder;
            try {
                builder = factory.newDocumentBuilder();
                doc = builder.parse(is);
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            }
        }
        return doc;
    }

    protected static SphericalMetadata generateMetadata(
            SphericalMetadata metadata, NodeList list, OnTagParsedListener handler) {

        // On a null list or handler the passed metadata is dropped, and a fresh default instance
        // of the same subtype is returned without validation.
        if (list == null || handler == null) {
            return metadata.getDefaultMetadata();
        }

        Log.d(TAG, list.getLength() + " xmp exists.");
        for (int i = 0; i < list.getLength(); i++) {
            NodeList childList = list.item(i).getChildNodes();

            // A node with no child nodes is read through its attributes, as in <rdf:Description
            // GPano:ProjectionType="equirectangular"/>. A node with any child, even whitespace
            // text, is read through its child elements instead, and its attributes are skipped.
            if (childList.getLength() == 0) {
                NamedNodeMap attrs = list.item(i).getAttributes();
                for (int j = 0; j < attrs.getLength(); j++) {
                    Node node = attrs.item(j);
                    handler.onTagParsed(metadata, node.getNodeName(),
                            node.getNodeValue());
                }
            } else {
                for (int j = 0; j < childList.getLength(); j++) {
                    Node node = childList.item(j);
                    // Elements without a first child are skipped, and so are whitespace text nodes
                    // between elements. For
                    // <GPano:FullPanoWidthPixels>8192</GPano:FullPanoWidthPixels> the value passed
                    // is the text "8192".
                    if (node.getFirstChild() != null) {
                        handler.onTagParsed(metadata, node.getNodeName(),
                                node.getFirstChild().getNodeValue());
                    }
                }
            }
        }

        metadata.checkValid();
        metadata.dump();
        return metadata;
    }

    protected static boolean setTagValue(SphericalMetadata metadata, String tag, String value) {
        boolean ret = true;
        // Any namespace prefix is accepted because only the suffix is compared. A value that
        // Integer.valueOf or Double.valueOf cannot parse throws NumberFormatException, which is
        // not caught here or in generateMetadata.
        if (tag == null || value == null) {
            ret = false;
        } else if (tag.endsWith("ProjectionType")) {
            metadata.projectionType = String.valueOf(value);
        } else if (tag.endsWith("CroppedAreaImageWidthPixels")) {
            metadata.croppedAreaImageWidthPixels = Integer.valueOf(value);
        } else if (tag.endsWith("CroppedAreaImageHeightPixels")) {
            metadata.croppedAreaImageHeightPixels = Integer.valueOf(value);
        } else if (tag.endsWith("FullPanoWidthPixels")) {
            metadata.fullPanoWidthPixels = Integer.valueOf(value);
        } else if (tag.endsWith("FullPanoHeightPixels")) {
            metadata.fullPanoHeightPixels = Integer.valueOf(value);
        } else if (tag.endsWith("CroppedAreaLeftPixels")) {
            metadata.croppedAreaLeft = Integer.valueOf(value);
        } else if (tag.endsWith("CroppedAreaTopPixels")) {
            metadata.croppedAreaTop = Integer.valueOf(value);
        } else if (tag.endsWith("InitialViewHeadingDegrees")) {
            metadata.initialViewHeadingDegrees = Double.valueOf(value);
        } else if (tag.endsWith("InitialViewPitchDegrees")) {
            metadata.initialViewPitchDegrees = Double.valueOf(value);
        } else if (tag.endsWith("InitialHorizontalFOVDegrees")) {
            metadata.initialHorizontalFOVDegrees = Double.valueOf(value);
        } else if (tag.endsWith("InitialCameraDolly")) {
            metadata.initialCameraDolly = Double.valueOf(value);
        } else {
            ret = false;
        }
        return ret;
    }

    protected interface OnTagParsedListener {
        void onTagParsed(SphericalMetadata metadataContainer, String tag, String description);
    }

}
