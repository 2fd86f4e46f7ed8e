/*
 * Checked exception holding only a message and an optional cause, with no status code.
 */
package com.lge.gallery.data.osc.connection;

@SuppressWarnings("serial")
public class OscIOException extends Exception {

    public OscIOException(String detailMessage) {
        super(detailMessage);
    }

    public OscIOException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
