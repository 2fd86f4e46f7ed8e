package com.lge.vrplayer.collation;

/**
 * enum used to select view action after receiving onViewCommand call from
 * player model
 *
 */
public enum ViewAction {
    /**
     * Renaming a constant breaks every switch case that names it. Appending at the end keeps
     * existing ordinals unchanged.
     */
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
