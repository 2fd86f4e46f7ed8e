/*
 * Shared DM session constants: buffer and object size limits, name and parameter length limits,
 * retry and timeout defaults, item-type and flag codes, and authentication scheme names with their
 * SyncML type URIs.
 */
package com.lge.adsuclient.dmclient.session2;

public interface DmConstants {
    // Temp buffer size : 24KB
    public static final int BUFFER_SIZE = 3 * 8 * 1024;
    // Max : 15MB
    public static final int MAX_OBJECT_SIZE = 15000000;
    public static final int MAX_NAME_LENGTH = 256;
    public static final int MAX_PARAM_LENGTH = 128;
    public static final int RETRY_LIMIT = 9;
    public static final int DEFAULT_TIMEOUT_SECONDS = 52;

    /**
     * 0xFF is 255, the largest unsigned byte value.
     */
    public static final int MAX_BYTE_VALUE = 0xFF;
    public static final int ITEM_TYPE_LEAF = 4;
    public static final int ITEM_TYPE_NODE = 5;
    public static final int ITEM_TYPE_EXEC = 6;
    public static final int FLAG_TRUE = 1;
    /**
     * FLAG_SET is 2 here but 1 in SyncFlags, so the two constants are not interchangeable.
     */
    public static final int FLAG_SET = 2;
    public static final String AUTH_DIGEST = "DIGEST";
    public static final String AUTH_BASIC = "BASIC";
    public static final String AUTH_HMAC = "HMAC";
    public static final String AUTH_MD5_TYPE_URI = "syncml:auth-md5";
    public static final String AUTH_BASIC_TYPE_URI = "syncml:auth-basic";
    public static final String AUTH_MAC_TYPE_URI = "syncml:auth-MAC";
    public static final String DIGEST_ALGORITHM_MD5 = "MD5";
    public static final boolean ENABLED = true;
}
