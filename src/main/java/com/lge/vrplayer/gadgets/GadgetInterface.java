/*
 * Callback contract for gadgets to send events to their host. onGadgetEvent carries an integer
 * code with a Bundle, and onGadgetSubtitleEvent carries a subtitle action with two untyped objects
 * whose meaning depends on the action.
 */
package com.lge.vrplayer.gadgets;

import android.os.Bundle;

public interface GadgetInterface {
    public void onGadgetEvent(int eventType, Bundle data);
    /**
     * Interface fields are implicitly static and final, so these codes are constants.
     */
    public static int GADGET_AP_GOBACK = 3001;
    public static int GADGET_AP_REPEAT = 3002;
    public static int GADGET_AP_PLAY_BY_MEDIA_KEY_NEXT = 6001;
    public static int GADGET_AP_PLAY_BY_MEDIA_KEY_PREV = 6002;
    public static int GADGET_ROTATE_ICON_REFFRESH = 7000;

    public enum SubtitleGadgetEventType {
        SETTEXT,
        SETVISIVILITY,
        SETGRAVITY,
        SETMAXLINES,
        SETMINLINES,
        SETLINES,
        SCROLLTO,
        SETTYPEFACE,
        INIT,
        INITFONTSIZE,
        INITBGCOLOR,
        INITFONTEDGE,
        INITWINDOW,
        SAVEDSYNCTIME,
        STARTMEDIAPLAYERTIMER,
        CHECKINTERNALSUBTITLE
    }

    public void onGadgetSubtitleEvent(
            SubtitleGadgetEventType eventType, Object drawObj, Object valueObj);
}
