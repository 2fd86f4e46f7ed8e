/*
 * Lists the playback actions that key handling can ask a controller to perform.
 */
package com.lge.vrplayer.input;

public enum PlaybackCommand {
	TOGGLE_PLAY_PAUSE, 
	PLAY, 
	PAUSE, 
	STOP, 
	FASTFORWARD, 
	REWIND, 
	NEXT, 
	PREVIOUS
}
