/*
 * Checked exception that only wraps an underlying cause and has no message of its own.
 */
package com.lge.camera.device;

public class CameraException extends Exception {

    private static final long serialVersionUID = 1L;

    public CameraException(Throwable cause) {
        super(cause);
    }
}
