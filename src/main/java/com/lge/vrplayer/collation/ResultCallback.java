/*
 * Gets whether the current content path was found in a newly loaded cursor, or true at once while
 * playing.
 */
package com.lge.vrplayer.collation;

public interface ResultCallback {
    void onResult(boolean isSame);
}
