/*
 * Integer status codes for DM operations, from STATUS_OK (0) to STATUS_SERVER_ERROR (18), plus
 * three codes named only by their numbers 69, 70 and 80.
 */
package com.lge.adsuclient.dmclient.session2;

public interface DmStatusCodes {
    public static final int STATUS_OK = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_BAD_REQUEST = 10;
    public static final int STATUS_AUTH_REQUIRED = 13;
    public static final int STATUS_NOT_FOUND = 15;
    public static final int STATUS_CONFLICT = 16;
    public static final int STATUS_SERVER_ERROR = 18;

    public static final int STATUS_CODE_69 = 69;
    public static final int STATUS_CODE_70 = 70;
    public static final int STATUS_CODE_80 = 80;
}
