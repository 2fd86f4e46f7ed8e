/*
 * Static wrappers around android.util.Log that put a shared prefix before each caller-supplied
 * position string to form the tag. Until setTag runs, the prefix is empty and the tag is the
 * position alone. The constant enabled flag gates every call.
 */
package com.lge.cam.fota;

import android.util.Log;

public class AppLogger {
  private static final boolean enabled = true;
  private static String tag = "";

  private AppLogger() {}

  /**
   * The prefix is static, so changing it affects all later log calls from every caller.
   */
  public static void setTag(String prefix) {
    tag = prefix;
  }

  public static void info(String pos, String msg) {
    if (!enabled) {
      return;
    }
    Log.i(tag + pos, msg);
  }

  public static void debug(String pos, String msg) {
    if (!enabled) {
      return;
    }
    Log.d(tag + pos, msg);
  }

  public static void error(String pos, String msg) {
    if (!enabled) {
      return;
    }
    Log.e(tag + pos, msg);
  }

  public static void warn(String pos, String msg) {
    if (!enabled) {
      return;
    }
    Log.w(tag + pos, msg);
  }

  public static void verbose(String pos, String msg) {
    if (!enabled) {
      return;
    }
    Log.v(tag + pos, msg);
  }
}
