/*
 * Holds integer identifiers for style entries as compile-time constants; values rise in
 * declaration order from 0x7f0e0078, with a gap before Theme_Transparent.
 */
package com.lge.adsuclient;

public final class StyleRes {
  public static final int NotificationText = 0x7f0e0078;

  public static final int NotificationTitle = 0x7f0e0079;

  public static final int Theme_Transparent = 0x7f0e007d;

  public static final int accountEditorItem = 0x7f0e007e;

  public static final int separator = 0x7f0e007f;
}
