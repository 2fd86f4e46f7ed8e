/*
 * Holds int identifiers for boolean resources rather than boolean values. Each field is a
 * compile-time constant copied into its callers, so code must use the id to look up the flag
 * instead of testing the field itself.
 */
package com.lge.gallery.resources;

/**
 * Boolean resource identifiers.
 */
public final class Bools {
    public final static int abc_action_bar_embed_tabs = 2131492868;
    public final static int abc_action_bar_embed_tabs_pre_jb = 2131492865;
    public final static int abc_action_bar_expanded_action_views_exclusive = 2131492869;
    public final static int abc_allow_stacked_button_bar = 2131492864;
    public final static int abc_config_actionMenuItemAllCaps = 2131492870;
    public final static int abc_config_allowActionMenuItemTextWithIcon = 2131492866;
    public final static int abc_config_closeDialogWhenTouchOutside = 2131492871;
    public final static int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131492872;
    public final static int portrait_mode = 2131492867;

}
