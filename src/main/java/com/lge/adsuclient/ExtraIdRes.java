/*
 * Holds two integer identifiers as compile-time constants, with no logic.
 */
package com.lge.adsuclient;

public final class ExtraIdRes {
  public static final int additions = 0x7f070001;

  public static final int token_sync = 0x7f07000a;
}
