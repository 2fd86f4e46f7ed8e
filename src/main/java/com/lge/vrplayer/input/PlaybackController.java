/*
 * Receives playback commands, each with an integer argument and an immediate flag.
 */
package com.lge.vrplayer.input;

public interface PlaybackController {

	boolean dispatchCommand(PlaybackCommand command, int arg, boolean immediate);
}
