/*
 * Checked exception holding a message and optional cause; OscClient's calls declare it beside
 * OscApiException.
 */
package com.lge.gallery.data.osc.connection;

public class OscRequestException extends Exception {
    public OscRequestException(String message) {
        super(message);
    }

    public OscRequestException(final String message, final Throwable cause) {
        super(message, cause);
    }

}
