/*
 * Maps exact MIME type strings to provider classes and returns a new provider instance on each
 * call, or one shared default when no mapping applies.
 */
package com.lge.gallery.data.panorama.format;

import com.lge.gallery.data.jpeg.JpegParser;
import com.lge.gallery.data.mp4.Mp4Parser;
import com.lge.gallery.data.panorama.xmp.ImageMetadataProvider;
import com.lge.gallery.data.panorama.xmp.MetadataProvider;

import java.util.HashMap;

public class XmpHelperFactory {
    private static final MetadataProvider DEFAULT_PROVIDER = new ImageMetadataProvider();
    private static HashMap<String, Class<? extends MetadataProvider>> PROVIDERS_BY_MIME = new HashMap<String, Class<? extends MetadataProvider>>();

    static {
        PROVIDERS_BY_MIME.put("image/jpg", JpegParser.class);
        PROVIDERS_BY_MIME.put("image/jpeg", JpegParser.class);
        PROVIDERS_BY_MIME.put("video/mp4", Mp4Parser.class);
    }

    /**
     * Lookup is exact and case-sensitive, so "image/JPEG" or null misses the map and gets
     * DEFAULT_PROVIDER.
     */
    public static MetadataProvider forMimeType(String mimeType) {
        Class<? extends MetadataProvider> providerClass = PROVIDERS_BY_MIME.get(mimeType);
        if (providerClass == null) {
            return DEFAULT_PROVIDER;
        }
        try {
            return providerClass.newInstance();
        } catch (Exception e) {
            return DEFAULT_PROVIDER;
        }
    }
}
