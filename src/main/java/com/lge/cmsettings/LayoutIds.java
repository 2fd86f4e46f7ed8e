/*
 * Fixed integer layout identifiers. Each must equal the id the packaged resources assign, or a
 * lookup gets the wrong layout or fails.
 */
package com.lge.cmsettings;

public final class LayoutIds {
    public static final int about_device = 2131165184;

    public static final int additions = 2131165185;

    public static final int device_info = 2131165186;

    public static final int legal_info = 2131165189;

    public static final int osl = 2131165190;

    public static final int settings_main = 2131165191;

    public static final int storage = 2131165192;

    public static final int token_sync = 2131165194;
}
