/*
 * Holds nine named int constants whose values, 0x7f0c0000 through 0x7f0c0008, are each used once.
 * Names are sorted while values are not, and readers get inlined copies.
 */
package com.lge.sc;

public final class Bools {
  public static final int abc_action_bar_embed_tabs = 0x7f0c0004;

  public static final int abc_action_bar_embed_tabs_pre_jb = 0x7f0c0001;

  public static final int abc_action_bar_expanded_action_views_exclusive = 0x7f0c0005;

  public static final int abc_allow_stacked_button_bar = 0x7f0c0000;

  public static final int abc_config_actionMenuItemAllCaps = 0x7f0c0006;

  public static final int abc_config_allowActionMenuItemTextWithIcon = 0x7f0c0002;

  public static final int abc_config_closeDialogWhenTouchOutside = 0x7f0c0007;

  public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f0c0008;

  public static final int portrait_mode = 0x7f0c0003;
}
