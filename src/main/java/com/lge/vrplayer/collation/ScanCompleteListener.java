/*
 * Told after every background cursor check whether the current content path was found.
 */
package com.lge.vrplayer.collation;

public interface ScanCompleteListener {
    void onScanComplete(boolean isSame);
}
