/*
 * Holds integer identifiers for views as compile-time constants, with no state or methods.
 */
package com.lge.adsuclient;

public final class ViewIdRes {
  /**
   * The 17 values fill 0x7f110092 through 0x7f1100a2 with no gaps or repeats, but declarations
   * follow name order, so value order differs; for example Eula_checkbox is 0x7f110095 while
   * Eula_text is 0x7f110094.
   */
  public static final int EULA_dialog = 0x7f110092;

  public static final int Eula_checkbox = 0x7f110095;

  public static final int Eula_text = 0x7f110094;

  public static final int Eula_title_text = 0x7f110093;

  public static final int gdpr_dialog = 0x7f110096;

  public static final int gdpr_checkbox = 0x7f1100a2;

  public static final int gdpr_title_text = 0x7f110097;

  public static final int goto_origin = 0x7f11009b;

  public static final int goto_origin_container = 0x7f11009a;

  public static final int goto_origin_eula = 0x7f11009c;

  public static final int goto_top = 0x7f11009f;

  public static final int goto_top2 = 0x7f1100a1;

  public static final int goto_top_container = 0x7f11009e;

  public static final int locale_eula_view = 0x7f11009d;

  public static final int origin_eula_view = 0x7f1100a0;

  public static final int terms_container = 0x7f110099;

  public static final int terms_scroll_view = 0x7f110098;
}
