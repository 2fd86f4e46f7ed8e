/*
 * Session phase codes in increasing order: init 0, auth 1, sync 2, report 3, done 4.
 */
package com.lge.adsuclient.dmclient.session2;

public interface SessionPhase {
    public static final int PHASE_INIT = 0;
    public static final int PHASE_AUTH = 1;
    public static final int PHASE_SYNC = 2;
    public static final int PHASE_REPORT = 3;
    public static final int PHASE_DONE = 4;
}
