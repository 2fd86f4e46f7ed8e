/*
 * Agent state codes, zero through four, stored through DmAgentState.
 */
package com.lge.adsuclient.dmclient.state;

public interface DmStateConstants {
    int STATE_IDLE = 0;
    int STATE_CONNECTING = 1;
    int   STATE_SESSION = 2;
    int STATE_DOWNLOAD = 3;
    int   STATE_DONE = 4;
}
