/*
 * A callback that reports a media set's sync result code.
 */
package com.lge.gallery.data.core;

public interface SyncListener {
    public void onSyncDone(MediaSet set, int resultCode);
}
