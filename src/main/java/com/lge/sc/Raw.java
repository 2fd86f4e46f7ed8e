package com.lge.sc;

/**
 * IDs under type byte 0x08, entries 0 to 0x0b in declaration order. Resources.openRawResource
 * returns a stream of the file's bytes for each one, so shader sources such as vertex_shader are
 * loaded as files, not as text resources.
 */
public final class Raw {

	// aapt resource value: 0x7f080000
	public static final int cam_snap_0 = 0x7f080000;

	// aapt resource value: 0x7f080001
	public static final int cam_timer_1sec = 0x7f080001;

	// aapt resource value: 0x7f080002
	public static final int cam_timer_last = 0x7f080002;

	// aapt resource value: 0x7f080003
	public static final int camstart = 0x7f080003;

	// aapt resource value: 0x7f080004
	public static final int camstop = 0x7f080004;

	// aapt resource value: 0x7f080005
	public static final int fragment_shader = 0x7f080005;

	// aapt resource value: 0x7f080006
	public static final int shutter_mirror_down = 0x7f080006;

	// aapt resource value: 0x7f080007
	public static final int shutter_mirror_up = 0x7f080007;

	// aapt resource value: 0x7f080008
	public static final int sticker_fragment_shader = 0x7f080008;

	// aapt resource value: 0x7f080009
	public static final int vertex_shader = 0x7f080009;

	// aapt resource value: 0x7f08000a
	public static final int vertex_shader_screen = 0x7f08000a;

	// aapt resource value: 0x7f08000b
	public static final int wheel_effect = 0x7f08000b;
}
