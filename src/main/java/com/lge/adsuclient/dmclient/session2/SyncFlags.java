/*
 * Two flag values, none 0 and set 1; DmConstants.FLAG_SET is 2.
 */
package com.lge.adsuclient.dmclient.session2;

public interface SyncFlags {
    public static final int FLAG_NONE = 0;
    public static final int FLAG_SET = 1;
}
