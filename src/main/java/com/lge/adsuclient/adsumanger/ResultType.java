/*
 * Shared int constants for a none, active or done state.
 */
package com.lge.adsuclient.adsumanger;

public interface ResultType {
    public static final int STATE_NONE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
}
