/*
 * Holds two layout identifiers, on adjacent values, as compile-time constants.
 */
package com.lge.adsuclient;

public final class LayoutRes {
  public static final int adsu_eula_dialog = 0x7f040021;

  public static final int adsu_gdpr_dialog = 0x7f040022;
}
