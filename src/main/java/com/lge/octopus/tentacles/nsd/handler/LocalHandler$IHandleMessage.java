package com.lge.octopus.tentacles.nsd.handler;

import android.os.Message;

public interface LocalHandler$IHandleMessage {
    /**
     * Receives every message that reaches the LocalHandler, on that handler's thread.
     */
    void handleMessage(Message message);
}
