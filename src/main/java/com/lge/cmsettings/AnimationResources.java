/*
 * Lists six interpolator resource IDs as compile-time int constants that share package byte 0x7f
 * and type byte 0x06, with entries 0x0000 to 0x0005 in declaration order.
 */
package com.lge.cmsettings;

/**
 * Interpolator resource IDs.
 */
public final class AnimationResources {
    public static final int progress_indeterminate_horizontal_rect1_scalex = 0x7f060000;
    public static final int progress_indeterminate_horizontal_rect1_translatex = 0x7f060001;
    public static final int progress_indeterminate_horizontal_rect2_scalex = 0x7f060002;
    public static final int progress_indeterminate_horizontal_rect2_translatex = 0x7f060003;
    public static final int trim_end_interpolator = 0x7f060004;
    public static final int trim_start_interpolator = 0x7f060005;
}
