/*
 * Adapts SubtitleRenderer callbacks from the subtitle controller into PlayerListener view
 * commands: every method forwards one fixed ViewAction to the owning SubtitleManager's
 * eventHandler, boxing any int or boolean argument and passing null where there is none. It keeps
 * no state beyond the manager, and eventHandler is read at call time, so commands reach whichever
 * listener the manager holds then.
 */
package com.lge.vrplayer.subtitle;

import android.graphics.Typeface;

import com.lge.vrplayer.collation.ViewAction;
import com.lge.vrplayer.subtitle2.SubtitleRenderer;
import com.lge.vrplayer.util.Logger;

class SubtitleViewBridge implements SubtitleRenderer {
    /**
     * Owning manager; only its eventHandler field is used.
     */
    final SubtitleManager manager;

    SubtitleViewBridge(SubtitleManager manager) {
        this.manager = manager;
    }

    @Override
    public void show() {
        manager.eventHandler.onViewCommand(ViewAction.INIT, null, null);
    }

    @Override
    public void setTextColor(int argb) {
        // The argb value goes out as the first argument of a SETVISIVILITY command; the listener
        // decides how to use it.
        manager.eventHandler.onViewCommand(ViewAction.SETVISIVILITY, Integer
                .valueOf(argb), null);
    }

    @Override
    public void setPosition(int x, int y) {
        // Both coordinates are boxed into the first and second command arguments.
        manager.eventHandler.onViewCommand(ViewAction.SCROLLTO, Integer
                .valueOf(x), Integer.valueOf(y));
    }

    @Override
    public void setTypeface(Typeface typeface) {
        manager.eventHandler
                .onViewCommand(ViewAction.SETTYPEFACE, typeface, null);
    }

    @Override
    public void setText(String text) {
        // Logs every subtitle text at error level before forwarding it.
        Logger.error("SubtitleManager", "setText = " + text);
        manager.eventHandler.onViewCommand(ViewAction.SETTEXT, text, null);
    }

    @Override
    public void setVisible(boolean visible) {
        manager.eventHandler.onViewCommand(ViewAction.CHECKINTERNALSUBTITLE,
                Boolean.valueOf(visible), null);
    }

    @Override
    public void hide() {
        manager.eventHandler.onViewCommand(ViewAction.INITFONTSIZE, null, null);
    }

    @Override
    public void setBackgroundColor(int argb) {
        manager.eventHandler.onViewCommand(ViewAction.SETGRAVITY, Integer
                .valueOf(argb), null);
    }

    @Override
    public void clear() {
        manager.eventHandler.onViewCommand(ViewAction.INITBGCOLOR, null, null);
    }

    @Override
    public void setOutlineColor(int color) {
        manager.eventHandler.onViewCommand(ViewAction.SETMAXLINES, Integer
                .valueOf(color), null);
    }

    @Override
    public void reset() {
        manager.eventHandler.onViewCommand(ViewAction.INITFONTEDGE, null, null);
    }

    @Override
    public void setTextAlpha(int alpha) {
        manager.eventHandler.onViewCommand(ViewAction.SETMINLINES, Integer
                .valueOf(alpha), null);
    }

    @Override
    public void pause() {
        manager.eventHandler.onViewCommand(ViewAction.INITWINDOW, null, null);
    }

    @Override
    public void setEdgeSize(int edgeSize) {
        manager.eventHandler.onViewCommand(ViewAction.SETLINES, Integer
                .valueOf(edgeSize), null);
    }

    @Override
    public void release() {
        // release maps to STARTMEDIAPLAYERTIMER with no arguments.
        manager.eventHandler.onViewCommand(ViewAction.STARTMEDIAPLAYERTIMER, null, null);

    }
}
