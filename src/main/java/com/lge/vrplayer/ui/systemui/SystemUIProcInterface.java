/*
 * Callback through which SystemUIProc reports each favorite tap with its toggled state.
 */
package com.lge.vrplayer.ui.systemui;

public interface SystemUIProcInterface {

    void onFavoriteBtnClick(boolean isFavotire);

}
