package com.lge.gallery.data.session;

/**
 * Exception carrying a media error code.
 */
public class MediaException extends Exception {
    /**
     * Codes a caller can pass in.
     */
    public static final int ERROR_FIRST = 1;
    public static final int ERROR_SECOND = 2;
    private int errorCode;

    /**
     * Create exception instance.
     *
     * @param errorCode Error
     */
    public MediaException(int errorCode) {
        // The message embeds the code, so code 2 gives "Error code : 2".
        super("Error code : " + errorCode);
        this.errorCode = errorCode;
    }

    /**
     * Return error code.
     *
     * @return Error code
     */
    public int getErrorCode() {
        return this.errorCode;
    }
}
