package com.lge.sc;

/**
 * IDs under type byte 0x06, entries 0 to 5 in declaration order. A constant here only names a
 * resource to load and holds none of the resource's content.
 */
public final class AnimValues {

	// aapt resource value: 0x7f060000
	public static final int progress_indeterminate_horizontal_rect1_scalex = 0x7f060000;

	// aapt resource value: 0x7f060001
	public static final int progress_indeterminate_horizontal_rect1_translatex = 0x7f060001;

	// aapt resource value: 0x7f060002
	public static final int progress_indeterminate_horizontal_rect2_scalex = 0x7f060002;

	// aapt resource value: 0x7f060003
	public static final int progress_indeterminate_horizontal_rect2_translatex = 0x7f060003;

	// aapt resource value: 0x7f060004
	public static final int trim_end_interpolator = 0x7f060004;

	// aapt resource value: 0x7f060005
	public static final int trim_start_interpolator = 0x7f060005;
}
