/*
 * Mirrors layout ids of the generated R under the same names, so shell code refers to LayoutRes
 * instead of R; WelcomeActivity sets activity_welcome as its content through it, and
 * WelcomeFragment inflates fragment_welcome through it. Each constant is assigned from R when this
 * class is initialized, so it holds exactly R's id. Renaming or deleting a layout file changes R
 * and breaks the matching line here at compile time.
 */
package com.lge.cam;

/**
 * Layout ids of the app shell's screens, taken from the generated R.
 */
public final class LayoutRes {
    /**
     * Entries keep R's names letter for letter and are listed alphabetically; a new layout the
     * shell wants needs its own line added here.
     */
    public static final int activity_help = R.layout.activity_help;
    public static final int activity_manager_main = R.layout.activity_manager_main;
    public static final int activity_welcome = R.layout.activity_welcome;
    public static final int dialog_note = R.layout.dialog_note;
    public static final int dialog_security = R.layout.dialog_security;
    public static final int dialog_title = R.layout.dialog_title;
    public static final int dialog_update_passphrase = R.layout.dialog_update_passphrase;
    public static final int fragment_ble_notice = R.layout.fragment_ble_notice;
    public static final int fragment_country = R.layout.fragment_country;
    public static final int fragment_gdpr_terms = R.layout.fragment_gdpr_terms;
    public static final int fragment_help_page = R.layout.fragment_help_page;
    public static final int fragment_help_page_1 = R.layout.fragment_help_page_1;
    public static final int fragment_help_page_2 = R.layout.fragment_help_page_2;
    public static final int fragment_help_page_3 = R.layout.fragment_help_page_3;
    public static final int fragment_help_page_4 = R.layout.fragment_help_page_4;
    public static final int fragment_help_page_5 = R.layout.fragment_help_page_5;
    public static final int fragment_help_page_6 = R.layout.fragment_help_page_6;
    public static final int fragment_main = R.layout.fragment_main;
    public static final int fragment_scanner = R.layout.fragment_scanner;
    public static final int fragment_scanner_listitem = R.layout.fragment_scanner_listitem;
    public static final int fragment_terms = R.layout.fragment_terms;
    public static final int fragment_welcome = R.layout.fragment_welcome;
    public static final int layout_agree_view = R.layout.layout_agree_view;
    public static final int layout_allagree_view = R.layout.layout_allagree_view;
    public static final int layout_terms_header = R.layout.layout_terms_header;
    public static final int layout_terms_view = R.layout.layout_terms_view;

    /**
     * Private and empty, so the class serves only as a table of constants and is never
     * instantiated.
     */
    private LayoutRes() {
    }
}
