/*
 * Holds six int constants for animation-related entries; javac copies each compile-time constant
 * into every class that reads it, so a changed value needs those classes recompiled.
 */
package com.lge.camera.res;

public final class AnimIds {
    public static final int progress_indeterminate_horizontal_rect1_scalex = 2131099648;
    public static final int progress_indeterminate_horizontal_rect1_translatex = 2131099649;
    public static final int progress_indeterminate_horizontal_rect2_scalex = 2131099650;
    public static final int progress_indeterminate_horizontal_rect2_translatex = 2131099651;
    public static final int trim_end_interpolator = 2131099652;
    public static final int trim_start_interpolator = 2131099653;
}
