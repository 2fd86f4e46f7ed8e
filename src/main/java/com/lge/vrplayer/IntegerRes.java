/*
 * Nine int constants between 2131689472 and 2131689481, inlined into referencing classes at
 * compile time.
 */
package com.lge.vrplayer;

public final class IntegerRes
{
  public static final int abc_config_activityDefaultDur = 2131689474;
  public static final int abc_config_activityShortDur = 2131689475;
  /**
   * This is the lowest value in the class, yet it is listed third because the fields follow name
   * order, not value order.
   */
  public static final int abc_max_action_buttons = 2131689472;
  public static final int cancel_button_image_alpha = 2131689476;
  public static final int max_xsub_height = 2131689477;
  public static final int min_xsub_height = 2131689478;
  public static final int status_bar_notification_info_maxnum = 2131689479;
  public static final int subtitle_normal = 2131689480;
  public static final int xsub_ratio = 2131689481;
}
