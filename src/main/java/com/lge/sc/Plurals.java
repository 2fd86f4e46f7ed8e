package com.lge.sc;

/**
 * A single ID under type byte 0x0b, entry 0, for use with Resources.getQuantityString.
 */
public final class Plurals {

	// aapt resource value: 0x7f0b0000
	public static final int number_of_items_selected = 0x7f0b0000;
}
