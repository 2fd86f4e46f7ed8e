package com.lge.sc;

/**
 * IDs under type byte 0x07, entries 0 to 0x0a in declaration order. Resources.getXml returns a
 * parser for each entry, and the value has to match the resource table built with the app.
 */
public final class Xml {

	// aapt resource value: 0x7f070000
	public static final int about_device = 0x7f070000;

	// aapt resource value: 0x7f070001
	public static final int additions = 0x7f070001;

	// aapt resource value: 0x7f070002
	public static final int device_info = 0x7f070002;

	// aapt resource value: 0x7f070003
	public static final int full_preferences = 0x7f070003;

	// aapt resource value: 0x7f070004
	public static final int half_preferences = 0x7f070004;

	// aapt resource value: 0x7f070005
	public static final int legal_info = 0x7f070005;

	// aapt resource value: 0x7f070006
	public static final int osl = 0x7f070006;

	// aapt resource value: 0x7f070007
	public static final int settings_main = 0x7f070007;

	// aapt resource value: 0x7f070008
	public static final int storage = 0x7f070008;

	// aapt resource value: 0x7f070009
	public static final int subtitle_setting = 0x7f070009;

	// aapt resource value: 0x7f07000a
	public static final int token_sync = 0x7f07000a;
}
