/*
 * Holds integer identifiers for color entries as compile-time constants, with no state or methods,
 * so any class compiled against them carries its own copy of each value.
 */
package com.lge.adsuclient;

public final class ColorRes {
  /**
   * Black, Cream, Gray and White take consecutive values, 0x7f100002 through 0x7f100005.
   */
  public static final int Black = 0x7f100002;

  public static final int Cream = 0x7f100003;

  public static final int Gray = 0x7f100004;

  public static final int White = 0x7f100005;

  public static final int background = 0x7f10000e;

  public static final int color_eula_agree_backgroud = 0x7f100035;

  public static final int color_eula_link_text = 0x7f100037;

  public static final int folder_desel = 0x7f100062;

  public static final int folder_sel = 0x7f100063;

  public static final int text_color_black = 0x7f10009b;
}
