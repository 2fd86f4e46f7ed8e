/*
 * Six compile-time int constants, each an interpolator resource id; javac copies each value into
 * the classes that read it, so a changed value takes effect only after those classes are
 * recompiled.
 */
package com.lge.resources;

/** Container for ids for animation interpolators in application's resource */
public final class AnimIds {
    public static final int trim_end_interpolator = 2131099652;
    public static final int trim_start_interpolator = 2131099653;

    public static final int progress_indeterminate_horizontal_rect1_scalex = 2131099648;
    public static final int progress_indeterminate_horizontal_rect1_translatex = 2131099649;

    public static final int progress_indeterminate_horizontal_rect2_scalex = 2131099650;
    public static final int progress_indeterminate_horizontal_rect2_translatex = 2131099651;
}
