/*
 * Receives the outcome of a camera connection request as success, failure or cancellation.
 */
package com.lge.gallery.rc.helper;

public interface ConnectionCallback {
    void onSuccess();
    void onFailure();
    void onCancel();
}
