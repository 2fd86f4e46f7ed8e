/*
 * Gathers the settings module's R.layout ids in one class that cannot be instantiated. Code refers
 * to a layout through these constants rather than reaching into R directly, so each layout is
 * named in only one place.
 */
package com.lge.cmsettings;

/**
 * Layout ids of the settings screens, dialogs and preference rows, as aapt numbers them in R.
 */
public final class LayoutRes {
    /**
     * Each constant takes its value from R when the class loads, and each keeps its layout file's
     * name unchanged.
     */
    public static final int activity_main = R.layout.activity_main;
    public static final int change_password = R.layout.change_password;
    public static final int change_password_progress = R.layout.change_password_progress;
    public static final int dialog_title_secondlines = R.layout.dialog_title_secondlines;
    public static final int disconnect_activity = R.layout.disconnect_activity;
    public static final int erase_dialog_body = R.layout.erase_dialog_body;
    public static final int gdpr_terms_view = R.layout.gdpr_terms_view;
    public static final int legal_documents_agree = R.layout.legal_documents_agree;
    public static final int legal_documents_gdpr = R.layout.legal_documents_gdpr;
    public static final int no_icon_preference = R.layout.no_icon_preference;
    public static final int osl_webview_layout = R.layout.osl_webview_layout;
    public static final int software_update_available_dialog_body = R.layout.software_update_available_dialog_body;
    public static final int storage_preference = R.layout.storage_preference;
    public static final int terms_of_use = R.layout.terms_of_use;

    /**
     * Private so that no instance is made; the class only holds constants.
     */
    private LayoutRes() {
    }
}
