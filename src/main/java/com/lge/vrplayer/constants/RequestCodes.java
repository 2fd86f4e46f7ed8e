/*
 * Integer codes in three bands: player events from 1000, player requests from 2000 and UI commands
 * from 3000. These are plain ints with no type of their own, so the same numbers also occur in
 * EventCodes and PlayerListener. A receiver has to know which set a code comes from.
 */
package com.lge.vrplayer.constants;

public interface RequestCodes {

    public static final int EVENT_PREPARED = 1000;
    public static final int EVENT_STARTED = 1001;
    public static final int EVENT_PAUSED = 1002;
    public static final int EVENT_STOPPED = 1003;
    public static final int EVENT_SEEKED = 1004;
    /**
     * The value jumps from 1004 to 1006, so code order cannot be assumed to be contiguous.
     */
    public static final int EVENT_COMPLETED = 1006;
    public static final int EVENT_ERROR = 1007;

    public static final int REQUEST_OPEN = 2000;
    public static final int REQUEST_PLAY = 2001;
    public static final int REQUEST_PAUSE = 2002;
    public static final int REQUEST_SEEK = 2003;
    public static final int REQUEST_STOP = 2004;
    public static final int REQUEST_VOLUME = 2005;
    public static final int REQUEST_SUBTITLE = 2006;
    public static final int REQUEST_AUDIO_TRACK = 2007;
    public static final int REQUEST_ASPECT = 2008;
    public static final int REQUEST_DOWNLOAD = 2009;
    public static final int REQUEST_SHARE = 2010;
    public static final int REQUEST_DELETE = 2011;

    /**
     * This 3000 band sits numerically beside the after-play values in PlayerListener, for example
     * 3001.
     */
    public static final int UI_SHOW_CONTROLS = 3000;
    public static final int UI_HIDE_CONTROLS = 3001;
}
