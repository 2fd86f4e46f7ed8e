/*
 * Reports user actions and connection changes as named feature events to an external logging
 * component. Button clicks arrive as view ids and are mapped to feature names. logFeature then
 * picks the delivery path by API level: a broadcast up to Marshmallow, an explicitly addressed
 * service start after it. Both paths send the same three extras: package name, app name and
 * feature name.
 */
package com.lge.cam.fota;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lge.cam.ViewIds;

public class FeatureLogger {
  private static final String APP_NAME = "360CAM";

  private static final String selectDeviceFeature = "360CAM_SelectDevice";
  private static final String launchMainFeature = "360CAM_LaunchMain";
  private static final String searchDeviceFeature = "360CAM_SearchDevice";

  private static final String launchCameraFeature = "360CAM_LaunchCamera";
  private static final String launchGalleryFeature = "360CAM_LaunchGallery";
  private static final String launchSettingsFeature = "360CAM_LaunchSettings";
  private static final String helpFeature = "360CAM_Help";

  private static final String connectedFeature = "360CAM_Connected";
  private static final String disconnectedFeature = "360CAM_Disconnected";

  private static void logSelectDevice(Context ctx) {
    logFeature(ctx, selectDeviceFeature);
  }

  /**
   * Ids not listed are ignored, and a null context returns before any lookup, since delivery needs
   * the context.
   */
  public static void dispatchButtonClick(Context ctx, int id) {
    if (ctx == null) return;
    if (ViewIds.change_device == id) {
      logSelectDevice(ctx);
    } else if (ViewIds.camera_btn == id) {
      logLaunchCamera(ctx);
    } else if (ViewIds.gallery_btn == id) {
      logLaunchGallery(ctx);
    } else if (ViewIds.settings_btn == id) {
      logLaunchSettings(ctx);
    } else if (ViewIds.help_btn == id) {
      logHelp(ctx);
    } else if (ViewIds.bt_right == id) {
      logSearchDevice(ctx);
    } else if (ViewIds.camera_main_layout == id) {
      logLaunchMain(ctx);
    }
  }

  /**
   * One of two fixed feature names is chosen by the flag, so the event does not carry the reason
   * for the change.
   */
  public static void logConnectionState(Context ctx, boolean connected) {
    if (ctx == null) return;
    logFeature(ctx, connected ? connectedFeature : disconnectedFeature);
  }

  private static void logLaunchCamera(Context ctx) {
    logFeature(ctx, launchCameraFeature);
  }

  /**
   * API 23 and below broadcast the event; newer versions start a service instead.
   */
  private static void logFeature(Context ctx, String featureMessage) {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
      sendFeatureBroadcast(ctx, featureMessage);
    } else {
      startFeatureService(ctx, featureMessage);
    }
  }

  /**
   * The intent names no package, so it is an implicit broadcast that any receiver registered for
   * the action may get.
   */
  private static void sendFeatureBroadcast(Context ctx, String featureMessage) {
    Intent intent = new Intent("com.lge.mlt.service.intent.action.APPEND_USER_LOG");
    intent.putExtra("pkg_name", ctx.getPackageName());
    // The app name extra is APP_NAME with "Manager" appended.
    intent.putExtra("app_name", APP_NAME + "Manager");
    intent.putExtra("feature_name", featureMessage);

    ctx.sendBroadcast(intent);
  }

  private static void startFeatureService(Context ctx, String featureMessage) {
    Intent intent = new Intent("com.lge.mlt.service.intent.action.APPEND_USER_LOG");
    // Setting the package makes the intent explicit; since Lollipop startService throws
    // IllegalArgumentException for implicit intents.
    intent.setPackage("com.lge.mlt");
    intent.putExtra("pkg_name", ctx.getPackageName());
    intent.putExtra("app_name", APP_NAME + "Manager");
    intent.putExtra("feature_name", featureMessage);

    ctx.startService(intent);
  }

  private static void logLaunchGallery(Context ctx) {
    logFeature(ctx, launchGalleryFeature);
  }

  private static void logLaunchSettings(Context ctx) {
    logFeature(ctx, launchSettingsFeature);
  }

  private static void logHelp(Context ctx) {
    logFeature(ctx, helpFeature);
  }

  private static void logSearchDevice(Context ctx) {
    logFeature(ctx, searchDeviceFeature);
  }

  private static void logLaunchMain(Context ctx) {
    logFeature(ctx, launchMainFeature);
  }
}
