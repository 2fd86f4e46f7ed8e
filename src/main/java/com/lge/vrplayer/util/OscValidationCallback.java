/*
 * Receives the validation result, which is true only for an HTTP 200 reply.
 */
package com.lge.vrplayer.util;

public interface OscValidationCallback {
    public abstract void onValidated(boolean isValid);
}
