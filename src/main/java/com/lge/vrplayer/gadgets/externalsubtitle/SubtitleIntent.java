/*
 * Holds the intent extra key used to pass a subtitle value.
 */
package com.lge.vrplayer.gadgets.externalsubtitle;

public class SubtitleIntent {
	public static final String EXTRA_SUBTITLE = "subtitle";
}
