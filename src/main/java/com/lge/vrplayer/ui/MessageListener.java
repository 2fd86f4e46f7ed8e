package com.lge.vrplayer.ui;

import android.os.Bundle;

/**
 * Define interface to send messages to MediaView model
 */
public interface MessageListener {

    /**
     * msgId selects the action. The bundle is null for events that carry no data.
     */
    public void onEvent(int msgId, Bundle bundle);

    public void onEventObject(int msgId, Object eventObject);

}
