/*
 * Base callback for a streamed transfer: every event hook is an empty default, so subclasses
 * override only what they need, and a cancel flag is readable through isCanceled().
 */
package com.lge.gallery.data.osc.connection.listener;

public abstract class DataReceivingListener {
    /**
     * Nothing here clears it once set, so a cancelled instance stays cancelled.
     */
    private boolean isCanceled = false;

    public void onStart(long totalLen)                { }
    public void onDataReceive(byte[] data)            { }
    public void onComplete()                          { }
    public void onException(Exception exception)      { }
    public void closeStream()                         { }

    /** Asks the running transfer to stop; the connector then calls onCancelled(). */
    public void cancel() {
        isCanceled = true;
    }

    public boolean isCanceled() {
        return isCanceled;
    }

    public void onCancelled() {
        isCanceled = true;
    }
}
