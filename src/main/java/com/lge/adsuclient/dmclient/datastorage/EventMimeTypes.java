/*
 * Two cursor MIME type strings. DmProvider.getType returns only the directory type.
 */
package com.lge.adsuclient.dmclient.datastorage;

public class EventMimeTypes {

    public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/event";
    public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/event";
}
