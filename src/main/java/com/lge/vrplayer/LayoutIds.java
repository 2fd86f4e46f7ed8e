package com.lge.vrplayer;

/**
 * Layouts of the VR player, taken from the generated R.
 */
public final class LayoutIds {
    public static final int activity_subtitle_select = com.lge.sc.R.layout.activity_subtitle_select;
    public static final int custom_actionbar = com.lge.sc.R.layout.custom_actionbar;
    public static final int detail_list_item = com.lge.sc.R.layout.detail_list_item;
    public static final int dialog_c_2 = com.lge.sc.R.layout.dialog_c_2;
    public static final int general_popup_list = com.lge.sc.R.layout.general_popup_list;
    public static final int language_item = com.lge.sc.R.layout.language_item;
    public static final int listactivity = com.lge.sc.R.layout.listactivity;
    public static final int mediabutton = com.lge.sc.R.layout.mediabutton;
    public static final int mediacontroller = com.lge.sc.R.layout.mediacontroller;
    public static final int mediaview3d = com.lge.sc.R.layout.mediaview3d;
    public static final int search_subtitle_list_item = com.lge.sc.R.layout.search_subtitle_list_item;
    public static final int search_subtitle_listview = com.lge.sc.R.layout.search_subtitle_listview;
    public static final int subtitlesynccontrol = com.lge.sc.R.layout.subtitlesynccontrol;
    public static final int videospeedctrl = com.lge.sc.R.layout.videospeedctrl;

    private LayoutIds() {
    }
}
