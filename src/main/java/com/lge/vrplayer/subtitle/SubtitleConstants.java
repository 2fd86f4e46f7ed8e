/*
 * Holds the shared string constant that names the subtitle type.
 */
package com.lge.vrplayer.subtitle;

public class SubtitleConstants {
    public static final String TYPE_SUBTITLE = "subtitle";
}
