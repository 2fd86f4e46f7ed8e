package com.lge.vrplayer.collation;

import android.os.Bundle;

/**
 * interface used to communicate between player model, and view action of VR
 * player
 *
 */

public interface PlayerListener {
    /**
     * After-play events are sent with a null bundle. URI events carry the URI string under "data",
     * sent empty or null when there is no target.
     */
    public static final int EVENT_AFTER_PLAY_GO_BACK = 3001;
    public static final int EVENT_AFTER_PLAY_REPEAT = 3002;

    /**
     * next Uri event occured.
     */
    public static final int EVENT_NEXT_URI = 6001;

    /**
     * previous Uri occured.
     */
    public static final int EVENT_PREVIOUS_URI = 6002;

    /**
     * orientation change event occured.
     */
    public static final int EVENT_ORIENTATION_CHANGED = 7000;

    /**
     * playlist item change event occurred.
     */
    public static final int EVENT_NEXT_BUNDLE = 8000;

    /**
     * Event occurred from player model to notify something happened. Any
     * contoller can receive this event to process information.
     */
    public void onEvent(int event, Bundle bundle);

    /**
     * Command from player model to execute in View actions of VR player.
     */
    public void onViewCommand(ViewAction action, Object value, Object secondValue);
}
