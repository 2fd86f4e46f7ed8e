/*
 * Lets SessionCallback forward a media-session seek, in milliseconds, to the context.
 */
package com.lge.vrplayer.input;

public interface SeekTarget {
    void seekTo(int ms);
}
