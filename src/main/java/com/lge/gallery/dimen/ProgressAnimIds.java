/*
 * Defines six int constants that step by one from 2131099648 to 2131099653 in declaration order,
 * each a constant expression that callers compile in as a literal.
 */
package com.lge.gallery.dimen;

public final class ProgressAnimIds {
    public ProgressAnimIds() {
    }

    public static final int progress_indeterminate_horizontal_rect1_scalex = 2131099648;
    public static final int progress_indeterminate_horizontal_rect1_translatex = 2131099649;
    public static final int progress_indeterminate_horizontal_rect2_scalex = 2131099650;
    public static final int progress_indeterminate_horizontal_rect2_translatex = 2131099651;
    public static final int trim_end_interpolator = 2131099652;
    public static final int trim_start_interpolator = 2131099653;
}
