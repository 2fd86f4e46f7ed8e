/*
 * Exception carrying a numeric stitching error code; the codes are distinct bits, 1 and 2, and the
 * message embeds the code.
 */
package com.lge.gallery.data.stitching;

public class StitchException extends Exception {
    public static final int ERROR_FULL_MEMORY = 1;
    public static final int ERROR_INVALID_DATA = 1 << 1;

    private int mErrorCode;

    public StitchException(int code) {
        super("Error code : " + code);

        this.mErrorCode = code;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
