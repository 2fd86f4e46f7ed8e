/*
 * Retry counts from RETRY_NONE (0) up to RETRY_MAX (3).
 */
package com.lge.adsuclient.dmclient.download;

public interface HttpRetryState {
    public static final int RETRY_NONE  = 0;
    public static final int RETRY_ONCE  = 1;
    public static final int RETRY_TWICE = 2;
    public static final int RETRY_MAX   = 3;

}
