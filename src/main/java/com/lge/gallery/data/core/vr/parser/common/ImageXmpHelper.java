package com.lge.gallery.data.core.vr.parser.common;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ImageXmpHelper extends AbstractXmpHelper {

    private final static String TAG = "ImageXmpHelper";

    private static final String TAG_XMP_START = "<x:xmpmeta";
    private static final String TAG_XMP_END = "</x:xmpmeta>";
    private static final String TAG_XMP_RDF = "rdf:Description";

    private static final byte[] IMAGE_XMP_NS_BYTE = "http://ns.adobe.com/xap/1.0/\u0000"
            .getBytes();
    private static final int IMAGE_XMP_NS_LENGTH = IMAGE_XMP_NS_BYTE.length;

    private static final OnTagParsedListener TAG_HANDLER = new JpgMedatadataHandler();

    public static boolean isXMP(byte[] dst) {
        boolean ret = false;
        if (dst != null && dst.length >= IMAGE_XMP_NS_LENGTH) {
            byte[] temp = new byte[IMAGE_XMP_NS_LENGTH];
            System.arraycopy(dst, 0, temp, 0, IMAGE_XMP_NS_LENGTH);
            ret = Arrays.equals(IMAGE_XMP_NS_BYTE, temp);
        }
        return ret;
    }

    public static SphericalMetadata readXmpFromBuffer(byte[] buffer)
            throws UnsupportedEncodingException {
        StringBuilder xmpBuilder = new StringBuilder(new String(buffer, "UTF-8"));
        int xmpStart = xmpBuilder.indexOf(TAG_XMP_START);
        int xmpEnd = xmpBuilder.indexOf(TAG_XMP_END);
        if (xmpStart < 0 || xmpEnd < xmpStart) {
            Log.d(TAG, "No xmpmeta.");
            return new ShpericalImageMetadata().getDefaultMetadata();
        }
        xmpBuilder = new StringBuilder(xmpBuilder.substring(
                xmpStart,
                xmpEnd + TAG_XMP_END.length()));

        Document xml = parseToXML(xmpBuilder.toString());
        ShpericalImageMetadata metadata = new ShpericalImageMetadata();

        if (xml == null) {
            Log.d(TAG, "No docs.");
            return metadata.getDefaultMetadata();
        }

        NodeList list = xml.getElementsByTagName(TAG_XMP_RDF);
        if (list == null) {
            Log.d(TAG, "No description.");
            return metadata.getDefaultMetadata();
        }

        // check RDF tag.
        return generateMetadata(metadata, list, TAG_HANDLER);
    }

    private static void setImageTag(
            ShpericalImageMetadata metadata, String tag, String value) {
        if (tag != null && value != null) {
            if (tag.endsWith("UsePanoramaViewer")) {
                metadata.usePanoramaViewer = Boolean.valueOf(value);
            } else if (tag.endsWith("PoseHeadingDegrees")) {
                metadata.poseHeadingDegrees = Double.valueOf(value);
            } else if (tag.endsWith("PosePitchDegrees")) {
                metadata.posePitchDegrees = Double.valueOf(value);
            } else if (tag.endsWith("PoseRollDegrees")) {
                metadata.poseRollDegrees = Double.valueOf(value);
            }
        }
    }

    private static class JpgMedatadataHandler implements OnTagParsedListener {

        @Override
        public void onTagParsed(SphericalMetadata metadata, String tag, String value) {
            if (!setTagValue(metadata, tag, value)) {
                setImageTag(MetadataHelper.convertToImageMeta(metadata), tag, value);
            }
        }
    }
}
