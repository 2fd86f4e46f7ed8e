/*
 * Gathers shared string and int constants that tag who launched or asked for a camera session,
 * plus Bundle keys and view names; it holds no state and, being abstract, cannot be instantiated
 * itself.
 */
package com.lge.cam.session;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class CallerRegistry {

  private static final String[] MY_CALLERS = new String[] {"caller.my.settings", "caller.my.gallery", "caller.my.camera"};
  /**
   * Read-only view over MY_CALLERS, so any attempt to add or remove entries throws
   * UnsupportedOperationException.
   */
  public static List<String> MY_CALLER_LIST = Collections.unmodifiableList(Arrays.asList(MY_CALLERS));

  public static final String MANAGER_CALLER = "manager.caller";
  public static final String CALLER_CAMERA = "caller.camera";
  public static final String CALLER_FRIENDS_MANAGER = "caller.friends.manager";
  public static final String CALLER_DETECTED_ADV_BUNDLE_PREFIX = "caller.detected.adv.bundle_";
  public static final String CALLER_DETECTED_ADV_COUNT = "caller.detected.adv.count";

  public static final String LAUNCH_BY_OTHERS = "com.lge.sc.LAUNCH_BY_OTHERS";
  public static final String CONNECT_BY_OTHERS = "com.lge.sc.CONNECT_BY_OTHERS";

  public static final String NONE = "NONE";
  public static final String EULA = "EULA";
  public static final String GDPR = "GDPR";

  /**
   * These codes are bare ints with no meaning encoded here, so compare against the constants
   * rather than the literal numbers.
   */
  public static final int CODE_1 = 1;
  public static final int CODE_2 = 2;
  public static final int CODE_3 = 3;
  public static final int CODE_4 = 4;
  public static final int CODE_5 = 5;
  public static final int CODE_9 = 9;
  public static final int CODE_10 = 10;
  public static final int CODE_11 = 11;
  public static final int CODE_12 = 12;

  public static final String TOU_VIEW = "tou_view";
  public static final String FOTA_VIEW = "fota_view";
  public static final String TPD_VIEW = "tpd_view";

}
