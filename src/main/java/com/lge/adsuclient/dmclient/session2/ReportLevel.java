/*
 * Report detail levels, ordered from none (0) through basic and full to debug (3).
 */
package com.lge.adsuclient.dmclient.session2;

public interface ReportLevel {
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_BASIC = 1;
    public static final int LEVEL_FULL = 2;
    public static final int LEVEL_DEBUG = 3;
}
