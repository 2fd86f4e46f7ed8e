/*
 * SyncML DM media types for the XML and WBXML encodings, plus both joined into one comma-separated
 * list with WBXML first.
 */
package com.lge.adsuclient.dmclient.session2;

public interface SyncmlContentTypes {
    public static final String CONTENT_TYPE_XML = "application/vnd.syncml.dm+xml";
    public static final String CONTENT_TYPE_WBXML = "application/vnd.syncml.dm+wbxml";
    public static final String CONTENT_TYPES_ALL = CONTENT_TYPE_WBXML + ", " + CONTENT_TYPE_XML;
}
