/*
 * Holds two int constants, 2131165185 and 2131165194, nine apart.
 */
package com.lge.gallery.resources;

public final class Dimens {
    public static final int additions = 2131165185;
    public static final int token_sync = 2131165194;
}
