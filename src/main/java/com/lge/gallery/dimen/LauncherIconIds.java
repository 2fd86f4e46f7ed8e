/*
 * Exposes one int constant, which javac inlines into its callers.
 */
package com.lge.gallery.dimen;

public final class LauncherIconIds {
    public LauncherIconIds() {
    }

    public static final int ic_launcher = 2130903041;
}
