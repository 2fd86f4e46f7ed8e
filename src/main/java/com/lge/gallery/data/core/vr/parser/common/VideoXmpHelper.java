/*
 * Turns an XMP byte buffer from a video into SphericalVideoMetadata. The whole buffer is decoded
 * as UTF-8 and parsed as one XML document, and the rdf:SphericalVideo elements are walked. Each
 * tag goes first to the shared setter and then to the video-only setter.
 */
package com.lge.gallery.data.core.vr.parser.common;

import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class VideoXmpHelper extends AbstractXmpHelper {

    private final static String TAG = "VideoXmpHelper";
    private static final String TAG_SPH_RDF = "rdf:SphericalVideo";

    private static final OnTagParsedListener TAG_HANDLER = new Mp4MedatadataHandler();

    public static SphericalMetadata readXmpFromBuffer(byte[] buffer) throws UnsupportedEncodingException {
        // Unlike the image path, no xmpmeta section is cut out, so the buffer must hold a
        // well-formed document. Otherwise parsing returns null and default metadata comes back.
        StringBuilder xmpBuilder = new StringBuilder(new String(buffer, "UTF-8"));
        Document xml = parseToXML(xmpBuilder.toString());
        SphericalVideoMetadata metadata = new SphericalVideoMetadata();

        if (xml == null) {
            Log.d(TAG, "No docs.");
            return metadata.getDefaultMetadata();
        }

        NodeList list = xml.getElementsByTagName(TAG_SPH_RDF);
        if (list == null) {
            Log.d(TAG, "No description.");
            return metadata.getDefaultMetadata();
        }

        // check RDF tag.
        return generateMetadata(metadata, list, TAG_HANDLER);
    }

    private static class Mp4MedatadataHandler implements OnTagParsedListener {

        @Override
        public void onTagParsed(SphericalMetadata metadata, String tag, String value) {
            if (!setTagValue(metadata, tag, value)) {
                setVideoTag(MetadataHelper.convertToVideoMeta(metadata), tag, value);
            }
        }
    }

    private static void setVideoTag(SphericalVideoMetadata metadata, String tag, String value) {
        if (tag != null && value != null) {
            if (tag.endsWith("Stitched")) {
                // Boolean.valueOf gives true only for "true" in any letter case, and any other
                // text sets the flag to false.
                metadata.isStitched = Boolean.valueOf(value);
            } else if (tag.endsWith("Spherical")) {
                metadata.isSpherical = Boolean.valueOf(value);
            } else if (tag.endsWith("SteroMode")) {
                // not supported yet.
            }
        }
    }
}
