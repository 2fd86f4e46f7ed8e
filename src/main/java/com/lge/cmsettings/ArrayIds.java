/*
 * Declares two compile-time integer identifiers, for the auto-sleep entries and their values.
 */
package com.lge.cmsettings;

public final class ArrayIds {
    public static final int entries_auto_sleep = 0x7f0a0001;
    public static final int entry_values_auto_sleep = 0x7f0a0003;
}
