/*
 * On a long press, shows a toast naming the favorite action and reports the event as handled.
 */
package com.lge.vrplayer.ui.actionbar;

import android.view.View;

import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.ToastHelper;

/**
 * Class to listen call back methods when favorite button long clicked.
 */
class FavoriteLongClickListener implements View.OnLongClickListener {
    final ActionBarController owner;

    FavoriteLongClickListener(ActionBarController owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View view) {
        Logger.debug("ActionbarUIProc", "OnLongClickListener");
        // The toast text follows the current flag: "remove" when favorite is true, "add" when it
        // is false.
        ToastHelper.showToastNoActionBar(owner.context,
                (owner.favorite) ? StringRes.sp_remove_favorite_SHORT : StringRes.sp_add_favorite_SHORT);
        // Returning true consumes the long press.
        return true;
    }
}
