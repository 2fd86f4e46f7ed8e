package com.lge.gallery.data.panorama.xmp;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ImageXmpHelper extends AbstractXmpHelper {
    private static final String DESCRIPTION_TAG = "rdf:Description";
    private static final int HEADER_LENGTH;
    private static final XmpPropertyHandler PROPERTY_HANDLER = new ImageXmpPropertyHandler();
    private static final String START_TAG = "<x:xmpmeta";
    private static final String END_TAG = "</x:xmpmeta>";
    private static final String TAG = "ImageXmpHelper";
    private static final byte[] XMP_HEADER = "http://ns.adobe.com/xap/1.0/\u0000".getBytes();

    static {
        HEADER_LENGTH = XMP_HEADER.length;
    }

    public static boolean hasXmpHeader(byte[] xmlString) {
        if (xmlString == null || xmlString.length < HEADER_LENGTH) {
            return false;
        }
        byte[] startBuffer = new byte[HEADER_LENGTH];
        System.arraycopy(xmlString, 0, startBuffer, 0, HEADER_LENGTH);
        return Arrays.equals(XMP_HEADER, startBuffer);
    }

    public static PanoramaMetadata parseXmp(byte[] xmlString) throws UnsupportedEncodingException {
        Document doc;

        StringBuilder builder = new StringBuilder(new String(xmlString, "UTF-8"));
        int startTagPosition = builder.indexOf(START_TAG);
        int endTagPosition = builder.indexOf(END_TAG) + END_TAG.length();
        if (startTagPosition < 0 || builder.indexOf(END_TAG) < startTagPosition) {
            Log.d(TAG, "No xmpmeta.");
            return new ImageMetadata().createEmpty();
        }
        doc = parseXml(builder.substring(startTagPosition, endTagPosition));

        ImageMetadata metadata = new ImageMetadata();
        if (doc == null) {
            Log.d(TAG, "No docs.");
            return metadata.createEmpty();
        }
        NodeList xmpNodes = doc.getElementsByTagName(DESCRIPTION_TAG);
        if (xmpNodes == null) {
            Log.d(TAG, "No description.");
            return metadata.createEmpty();
        }
        return applyXmpNodes(metadata, xmpNodes, PROPERTY_HANDLER);
    }

    static void applyImageProperty(ImageMetadata metadata, String name, String value) {
        if (name != null && value != null) {
            if (name.endsWith("UsePanoramaViewer")) {
                metadata.usePanoramaViewer = Boolean.valueOf(value).booleanValue();
            } else if (name.endsWith("PoseHeadingDegrees")) {
                metadata.poseHeadingDegrees = Double.valueOf(value).doubleValue();
            } else if (name.endsWith("PosePitchDegrees")) {
                metadata.posePitchDegrees = Double.valueOf(value).doubleValue();
            } else if (name.endsWith("PoseRollDegrees")) {
                metadata.poseRollDegrees = Double.valueOf(value).doubleValue();
            }
        }
    }
}
