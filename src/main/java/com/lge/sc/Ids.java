package com.lge.sc;

/**
 * IDs under type byte 0x12, entries 0 to 4. They are compile-time constants, so they can serve as
 * switch case labels.
 */
public final class Ids {

	// aapt resource value: 0x7f120000
	public static final int actionicon = 0x7f120000;

	// aapt resource value: 0x7f120001
	public static final int menu_device = 0x7f120001;

	// aapt resource value: 0x7f120002
	public static final int menu_internal = 0x7f120002;

	// aapt resource value: 0x7f120003
	public static final int photo = 0x7f120003;

	// aapt resource value: 0x7f120004
	public static final int photo_single = 0x7f120004;
}
