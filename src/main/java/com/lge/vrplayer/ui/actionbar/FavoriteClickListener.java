/*
 * Toggles the shared favorite flag on each tap, then updates the icon and notifies the callback
 * with the new value.
 */
package com.lge.vrplayer.ui.actionbar;

import android.view.View;

import com.lge.vrplayer.util.Logger;

/**
 * Class to listen call back methods when favorite button clicked.
 */
class FavoriteClickListener implements View.OnClickListener {
    final ActionBarController owner;

    FavoriteClickListener(ActionBarController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Logger.debug("ActionbarUIProc", "OnClickListener");
        // The flip happens before both uses, so the icon and the callback both see the value after
        // the toggle.
        owner.favorite = !owner.favorite;
        owner.setFavoriteState(owner.favorite);

        owner.callback.onFavoriteChanged(owner.favorite);
    }
}
