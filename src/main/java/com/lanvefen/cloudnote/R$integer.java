/*
 * Declares five int constants, numbered consecutively from 2131296256, exactly 65536 above the
 * first R$id value, in alphabetical name order.
 */
package com.lanvefen.cloudnote;

public final class R$integer
{
  public static final int abc_config_activityDefaultDur = 2131296256;
  public static final int abc_config_activityShortDur = 2131296257;
  public static final int cancel_button_image_alpha = 2131296258;
  public static final int config_tooltipAnimTime = 2131296259;
  public static final int status_bar_notification_info_maxnum = 2131296260;

  private R$integer()
  {
  }
}
