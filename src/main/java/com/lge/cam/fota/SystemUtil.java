/*
 * Reads device and build facts. The navigation bar colour comes from a hidden system property,
 * read through reflection, with a fallback to the colour stored in CameraPrefs. It also gives a
 * package's version name and API-level and brand checks used by the permission and location
 * helpers.
 */
package com.lge.cam.fota;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lge.cam.ColorResources;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemUtil {
  public static int getNavibarColor(Context context) {
    int color;
    // An empty default means a missing or unreadable property falls through to the stored
    // preference.
    String naviColor = getSystemProperty("sys.navibar.color", "");
    if (naviColor.equals("#fff5f5f5")) {
      color = context.getResources().getColor(ColorResources.color_navi_white);
    } else if (naviColor.equals("#ff000000")) {
      color = context.getResources().getColor(ColorResources.black_01_color);
    } else {
      // Needs CameraPrefs.init to have run, and yields -1 if no colour was saved.
      color = CameraPrefs.getInstance().getNavi();
    }
    return color;
  }

  /**
   * Returns null when the package is not installed; the exception is printed, not thrown.
   */
  public static String getVersionName(Context context, String packageName) {
    PackageManager packageManager = context.getPackageManager();
    String versionName;
    try {
      versionName = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      versionName = null;
    }
    return versionName;
  }

  @SuppressLint("PrivateApi")
  private static String getSystemProperty(String name, String defaultValue) {
    try {
      // SystemProperties is hidden from the public SDK, so it is looked up by name. Any reflection
      // failure returns defaultValue.
      Class<?> spCls = Class.forName("android.os.SystemProperties");
      Method getMethod = spCls.getMethod("get", String.class, String.class);

      // The target is a static method, so null is passed as the receiver.
      return (String) getMethod.invoke(null, name, defaultValue);
    } catch ( ClassNotFoundException
        | LinkageError
        | NoSuchMethodException
        | IllegalAccessException
        | IllegalArgumentException
        | InvocationTargetException
        | ClassCastException e) {
      return defaultValue;
    }
  }

  public static boolean isAtLeastMarshmallow() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }

  /**
   * True only on API 23 exactly, unlike isAtLeastMarshmallow.
   */
  public static boolean isMarshmallow() {
    return Build.VERSION.SDK_INT == Build.VERSION_CODES.M;
  }

  public static String getBrand() {
    return Build.BRAND;
  }
}
