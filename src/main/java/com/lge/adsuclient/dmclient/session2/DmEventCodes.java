/*
 * Session lifecycle event codes 1100 to 1104: start, end, abort, retry and suspend.
 */
package com.lge.adsuclient.dmclient.session2;

public interface DmEventCodes {
    public static final int EVENT_SESSION_START = 1100;
    public static final int EVENT_SESSION_END = 1101;
    public static final int EVENT_SESSION_ABORT = 1102;
    public static final int EVENT_SESSION_RETRY = 1103;
    public static final int EVENT_SESSION_SUSPEND = 1104;
}
