/*
 * Defines two separate int constants that callers read by name.
 */
package com.lge.gallery.dimen;

public final class MiscIds {
    public MiscIds() {
    }

    public static final int additions = 2131165185;
    public static final int token_sync = 2131165194;
}
