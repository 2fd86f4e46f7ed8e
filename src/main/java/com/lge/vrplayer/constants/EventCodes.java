/*
 * Integer event codes in bands of a thousand, one base per area. Derived codes add an offset to
 * their base, so PLAYER_SEEK is 2100, PLAYER_SEEK_DONE 2101, PLAYER_STATE 2300 and AFTER_PLAY_NEXT
 * 3100.
 */
package com.lge.vrplayer.constants;

public interface EventCodes {
    public static final int UI_BASE = 1000;
    public static final int PLAYER_BASE = 2000;
    public static final int PLAYER_SEEK = PLAYER_BASE + 100;
    public static final int PLAYER_SEEK_DONE = PLAYER_BASE + 101;
    public static final int PLAYER_SEEK_FAILED = PLAYER_BASE + 102;
    public static final int PLAYER_STATE = PLAYER_BASE + 300;
    public static final int AFTER_PLAY_BASE = 3000;
    public static final int CONTROL_BASE = 4000;
    public static final int SETTINGS_BASE = 5000;
    public static final int DIALOG_BASE = 6000;
    public static final int AFTER_PLAY_NEXT = AFTER_PLAY_BASE + 100;
    /**
     * These two are plain literals, not offsets from any base.
     */
    public static final int MENU_ITEM_LIST = 105;
    public static final int MENU_ITEM_DETAIL = 106;
}
