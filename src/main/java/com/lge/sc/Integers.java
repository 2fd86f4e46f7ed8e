package com.lge.sc;

/**
 * These are resource IDs under type byte 0x0f, not the integers themselves. The value of
 * 0x7f0f0004 is whatever the resource table holds for entry 4, read through Resources.getInteger.
 * abc_max_action_buttons is entry 0 but is declared third, so entry order does not follow the
 * order in this file.
 */
public final class Integers {

	// aapt resource value: 0x7f0f0002
	public static final int abc_config_activityDefaultDur = 0x7f0f0002;

	// aapt resource value: 0x7f0f0003
	public static final int abc_config_activityShortDur = 0x7f0f0003;

	// aapt resource value: 0x7f0f0000
	public static final int abc_max_action_buttons = 0x7f0f0000;

	// aapt resource value: 0x7f0f0001
	public static final int design_snackbar_text_max_lines = 0x7f0f0001;

	// aapt resource value: 0x7f0f0004
	public static final int cancel_button_image_alpha = 0x7f0f0004;

	// aapt resource value: 0x7f0f0005
	public static final int max_xsub_height = 0x7f0f0005;

	// aapt resource value: 0x7f0f0006
	public static final int min_xsub_height = 0x7f0f0006;

	// aapt resource value: 0x7f0f0007
	public static final int status_bar_notification_info_maxnum = 0x7f0f0007;

	// aapt resource value: 0x7f0f0008
	public static final int subtitle_normal = 0x7f0f0008;

	// aapt resource value: 0x7f0f0009
	public static final int xsub_ratio = 0x7f0f0009;
}
