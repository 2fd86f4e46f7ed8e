package com.lge.vrplayer.ui.actionbar;

/**
 * Interface definition for a callback invoked when the favorite state is toggled from the
 * action bar or the touch lock state changes.
 */
public interface ActionBarCallback {

    /**
     * Receives the state after it has been toggled and drawn.
     */
    void onFavoriteChanged(boolean favorite);

    /**
     * Called with false by every hideControls call.
     */
    void onTouchLockChanged(boolean locked);
}
