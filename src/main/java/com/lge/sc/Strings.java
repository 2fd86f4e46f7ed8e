/*
 * Holds 43 named int constants that use each value from 0x7f0a0000 to 0x7f0a002a exactly once. It
 * has no methods, and code reading these fields gets inlined copies of the values.
 */
package com.lge.sc;

public final class Strings {
  /**
   * Except for screen_ratio_option2, values rise by one in name order, from entries_auto_sleep at
   * 0x7f0a0001 to whitebalance_entryvalues at 0x7f0a002a.
   */
  public static final int entries_auto_sleep = 0x7f0a0001;

  public static final int entries_subtitle_language_select = 0x7f0a0002;

  public static final int entry_values_auto_sleep = 0x7f0a0003;

  public static final int entryvalues_subtitle_language_select = 0x7f0a0004;

  /**
   * The mode_new, scene_mode and sphere_mode families each take four consecutive values in the
   * same suffix order: description, entries, entryValues, images. Here that is 0x7f0a0005 through
   * 0x7f0a0008.
   */
  public static final int mode_new_description = 0x7f0a0005;

  public static final int mode_new_entries = 0x7f0a0006;

  public static final int mode_new_entryValues = 0x7f0a0007;

  public static final int mode_new_images = 0x7f0a0008;

  /**
   * The picture_size and video_size families each use six consecutive values: full entries,
   * menuIcons and settingMenuIcons, then the same three for half.
   */
  public static final int picture_size_full_entries = 0x7f0a0009;

  public static final int picture_size_full_menuIcons = 0x7f0a000a;

  public static final int picture_size_full_settingMenuIcons = 0x7f0a000b;

  public static final int picture_size_half_entries = 0x7f0a000c;

  public static final int picture_size_half_menuIcons = 0x7f0a000d;

  public static final int picture_size_half_settingMenuIcons = 0x7f0a000e;

  public static final int play_speed = 0x7f0a000f;

  public static final int scene_mode_description = 0x7f0a0010;

  public static final int scene_mode_entries = 0x7f0a0011;

  public static final int scene_mode_entryValues = 0x7f0a0012;

  public static final int scene_mode_images = 0x7f0a0013;

  /**
   * Holds 0x7f0a0000, the lowest value, although by name it sits between scene_mode_images
   * (0x7f0a0013) and sphere_mode_description (0x7f0a0014). It is the only field whose value breaks
   * name order.
   */
  public static final int screen_ratio_option2 = 0x7f0a0000;

  public static final int sphere_mode_description = 0x7f0a0014;

  public static final int sphere_mode_entries = 0x7f0a0015;

  public static final int sphere_mode_entryValues = 0x7f0a0016;

  public static final int sphere_mode_images = 0x7f0a0017;

  public static final int subtitle_ext = 0x7f0a0018;

  public static final int taglocation_entries = 0x7f0a0019;

  public static final int taglocation_entryValues = 0x7f0a001a;

  public static final int timer_description = 0x7f0a001b;

  public static final int timer_entries = 0x7f0a001c;

  public static final int timer_entryValues = 0x7f0a001d;

  public static final int timer_menuIcons = 0x7f0a001e;

  public static final int to_do_after_play = 0x7f0a001f;

  public static final int to_do_after_play_c1 = 0x7f0a0020;

  public static final int video_size_full_entries = 0x7f0a0021;

  public static final int video_size_full_menuIcons = 0x7f0a0022;

  public static final int video_size_full_settingMenuIcons = 0x7f0a0023;

  public static final int video_size_half_entries = 0x7f0a0024;

  public static final int video_size_half_menuIcons = 0x7f0a0025;

  public static final int video_size_half_settingMenuIcons = 0x7f0a0026;

  public static final int white_balance_entries = 0x7f0a0027;

  public static final int white_balance_wheel_icon = 0x7f0a0028;

  public static final int whitebalance_entries = 0x7f0a0029;

  public static final int whitebalance_entryvalues = 0x7f0a002a;
}
