package com.lge.sc;

/**
 * IDs under type byte 0x03. ic_launcher is entry 1, giving 0x7f030001.
 */
public final class Drawables {

	// aapt resource value: 0x7f030000
	public static final int friends_360_camera = 0x7f030000;

	// aapt resource value: 0x7f030001
	public static final int ic_launcher = 0x7f030001;
}
