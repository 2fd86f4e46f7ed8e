package com.lge.gallery.util;

/**
 * Called when the job it is set on (JobContext.setCancelListener) is cancelled, to wake the job up.
 */
public interface Gate {
    void onCancel();
}
