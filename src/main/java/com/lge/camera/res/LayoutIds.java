/*
 * Gives the viewfinder's layout resources fixed names by copying each id from the generated R
 * class into a constant. Callers such as TimeLapseOptionManager inflate through these names rather
 * than through R.
 */
package com.lge.camera.res;

import com.lge.c1manager.camera.R;

/**
 * Layouts of the viewfinder, as the generated R numbers them.
 */
public final class LayoutIds {
    /**
     * Each value is the same int as its R.layout field, so it can be passed anywhere a layout
     * resource id is expected.
     */
    public static final int camera_base = R.layout.camera_base;
    public static final int camera_controls = R.layout.camera_controls;
    public static final int intervalshot_term_selector = R.layout.intervalshot_term_selector;
    public static final int manual_control = R.layout.manual_control;
    public static final int manual_drum_layout = R.layout.manual_drum_layout;
    public static final int manual_info_layout = R.layout.manual_info_layout;
    public static final int manual_long_shutter_guide = R.layout.manual_long_shutter_guide;
    public static final int manual_panel_layout = R.layout.manual_panel_layout;
    public static final int mode_menu = R.layout.mode_menu;
    public static final int mode_menu_list_item_view = R.layout.mode_menu_list_item_view;
    public static final int module_base = R.layout.module_base;
    public static final int rec_indicator = R.layout.rec_indicator;
    public static final int rotate_alert_dialog = R.layout.rotate_alert_dialog;
    public static final int rotate_dialog = R.layout.rotate_dialog;
    public static final int rotate_tag_locations_dialog = R.layout.rotate_tag_locations_dialog;
    public static final int setting_integrate_child_item = R.layout.setting_integrate_child_item;
    public static final int setting_integrate_child_manual_video_item = R.layout.setting_integrate_child_manual_video_item;
    public static final int setting_integrate_parent_item_view = R.layout.setting_integrate_parent_item_view;
    public static final int setting_integrate_view = R.layout.setting_integrate_view;

    /**
     * These two stand apart from the alphabetical list above; the order of declarations has no
     * effect on the values.
     */
    public static final int recording_preview_mode = R.layout.recording_preview_mode;
    /**
     * Inflated by TimeLapseOptionManager.initialize and added to the camera_controls group.
     */
    public static final int timelapse_times_selector = R.layout.timelapse_times_selector;
    /**
     * The private constructor keeps the class from being instantiated; it only holds constants.
     */
    private LayoutIds() {
    }
}
