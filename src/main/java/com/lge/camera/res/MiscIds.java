/*
 * Mixes two compile-time constants, additions and token_sync, with two blank finals set in the
 * static block and read at run time.
 */
package com.lge.camera.res;

public final class MiscIds {
    public static final int additions = 2131165185;
    public static final int full_preferences;
    public static final int half_preferences;
    public static final int token_sync = 2131165194;

    static {
        full_preferences = 2131165187;
        half_preferences = 2131165188;
    }
}
