/*
 * Holds three integers as static fields shared by the whole process: the agent state, which starts
 * at STATE_IDLE, and the download and sync states, which start at zero. The setters store any
 * value without checking it.
 */
package com.lge.adsuclient.dmclient.state;

public class DmAgentState {
    private static int  agentState = DmStateConstants.STATE_IDLE;
    private static int  dlState = 0;
    private static int  syncState  = 0;

    public static int getAgentState() {
        return agentState;
    }

    public static void setAgentState(int state) {
        DmAgentState.agentState = state;
    }
    public static int getDlState() {
        return dlState;
    }
    public static void setDlState(int state) {
        DmAgentState.dlState = state;
    }
    public static int getSyncState() {
        return syncState;
    }
    public static void setSyncState(int syncState) {
        DmAgentState.syncState = syncState;
    }
}
