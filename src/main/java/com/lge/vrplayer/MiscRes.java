/*
 * Three int constants, inlined into each referencing class when it compiles.
 */
package com.lge.vrplayer;

public final class MiscRes
{
  public static final int additions = 2131165185;
  public static final int subtitle_setting = 2131165193;
  public static final int token_sync = 2131165194;
}
