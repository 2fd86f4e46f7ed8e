/*
 * Message ids for UI updates, split into three ranges by base value: option-menu ids start at
 * 1000, player-UI ids at 2000 and system-UI ids at 3000. Each id is its base plus a small offset,
 * so an id's value shows which group it belongs to.
 */
package com.lge.vrplayer.constants;

public interface UIConstants {
    public static final int UI_OPTIONMENU = 1000;
    public static final int UI_PLAYERUI = 2000;
    public static final int UI_SYSTEMUI = 3000;

    public static final int OPTIONMENU_SUBTITLE = UI_OPTIONMENU + 1;
    public static final int OPTIONMENU_SETTINGS = UI_OPTIONMENU + 2;
    public static final int OPTIONMENU_DETAILS = UI_OPTIONMENU + 3;
    public static final int OPTIONMENU_AFTERPLAY = UI_OPTIONMENU + 4;
    /**
     * Offset 5 is skipped, so OPTIONMENU_BRIGHTNESS is 1006, not 1005.
     */
    public static final int OPTIONMENU_BRIGHTNESS = UI_OPTIONMENU + 6;
    public static final int OPTIONMENU_PLAYSPEED = UI_OPTIONMENU + 7;
    public static final int OPTIONMENU_BRIGHTNESS_TITLE_UPDATE = UI_OPTIONMENU + 8;

    public static final int PLAYERUI_NEW_ORIENTATION = UI_PLAYERUI + 1;
    public static final int PLAYERUI_TIME_INFO = UI_PLAYERUI + 2;
    public static final int PLAYERUI_PROGRESSTIME = UI_PLAYERUI + 3;
    public static final int PLAYERUI_PLAYPAUSE = UI_PLAYERUI + 4;
    /* streaming connecting start/end */
    public static final int PLAYERUI_CONNECTING_START = UI_PLAYERUI + 5;
    public static final int PLAYERUI_CONNECTING_END = UI_PLAYERUI + 6;
    /* streaming buffering start/update/end info */
    public static final int PLAYERUI_BUFFERING_START = UI_PLAYERUI + 7;
    public static final int PLAYERUI_BUFFERING_UPDATE = UI_PLAYERUI + 8;
    public static final int PLAYERUI_BUFFERING_END = UI_PLAYERUI + 9;
    /**
     * PLAYERUI_ERROR is 2010, the last player-UI id, so a new player id would take offset 11.
     */
    public static final int PLAYERUI_ERROR = UI_PLAYERUI + 10;

    public static final int SYSTEMUI_ACTIONBAR_TITLE = UI_SYSTEMUI + 1;
}
