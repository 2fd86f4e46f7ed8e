/*
 * Holds integer identifiers for drawable entries as compile-time constants, with no state or
 * methods, declared in name order rather than value order.
 */
package com.lge.adsuclient;

public final class DrawableRes {
  /**
   * black, gray, listselector and no_sel take four consecutive values, 0x7f0203bb through
   * 0x7f0203be, all above every other entry here.
   */
  public static final int black = 0x7f0203bb;

  public static final int eula_link_selector = 0x7f02022a;

  public static final int fota_user_update_ic_lg_logo = 0x7f02022e;

  public static final int gdpr_border = 0x7f02023c;

  public static final int gray = 0x7f0203bc;

  public static final int icon_k5_0 = 0x7f020291;

  public static final int listselector = 0x7f0203bd;

  public static final int no_sel = 0x7f0203be;

  public static final int rectangle_border = 0x7f020314;

  public static final int separator = 0x7f020339;

  public static final int stat_sys_download_complete = 0x7f020397;

  public static final int stat_sys_foto = 0x7f020398;
}
