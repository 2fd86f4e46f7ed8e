/*
 * One int constant, copied into each referencing class at compile time.
 */
package com.lge.vrplayer;

public final class ActionIconRes
{
  public static final int actionicon = 2131886080;
}
