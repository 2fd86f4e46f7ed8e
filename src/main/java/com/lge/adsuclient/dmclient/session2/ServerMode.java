/*
 * Server mode codes: idle 0, active 1, suspended 2, closed 3.
 */
package com.lge.adsuclient.dmclient.session2;

public interface ServerMode {
    public static final int MODE_IDLE = 0;
    public static final int MODE_ACTIVE = 1;
    public static final int MODE_SUSPENDED = 2;
    public static final int MODE_CLOSED = 3;
}
