/*
 * Declares one layout resource ID, with type byte 0x03 and entry 0x0000.
 */
package com.lge.cmsettings;

/**
 * Resource IDs.
 */
public final class LayoutResources {
    public static final int friends_360_camera = 0x7f030000;
}
