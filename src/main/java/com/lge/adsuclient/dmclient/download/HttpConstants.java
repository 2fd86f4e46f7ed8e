/*
 * Shared HTTP constants: a buffer size of 126,976 bytes (62 × 2 × 1024), sync and async connect
 * mode codes, a -1 no-result marker and the GET and POST method names.
 */
package com.lge.adsuclient.dmclient.download;

public interface HttpConstants {

    public static final int BUFFER_SIZE_BYTES = 62 * 2 * 1024;
    public static final int CONNECT_MODE_SYNC  = 1;
    public static final int CONNECT_MODE_ASYNC = 2;
    public static final int NO_RESULT = -1;

    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
}
