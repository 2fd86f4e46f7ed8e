/*
 * Declares two fixed int values, 2131165185 and 2131165194, and nothing else.
 */
package com.lge.cam;

public final class MiscIds {
    public static final int additions = 2131165185;
    public static final int token_sync = 2131165194;
}
