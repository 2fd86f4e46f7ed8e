/*
 * Keeps a custom action bar (a title plus a favorite toggle) in step with the window's system UI
 * flags, so that the bars can be hidden, shown, or forced back to hidden while touch is locked.
 * The constructor caches the decor view and host activity. setupActionBar must run before
 * applyBundle, because applyBundle uses the inflated views without null checks. The
 * package-private fields favorite, callback, context and touchLocked are shared with the three
 * listener classes. Those listeners toggle the favorite, show a hint toast, and re-hide the bars
 * through hideControls.
 */
package com.lge.vrplayer.ui.actionbar;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.vrplayer.BaseActivity;
import com.lge.vrplayer.DrawableIds;
import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.util.AppConfig;
import com.lge.vrplayer.util.Logger;

public class ActionBarController {
    private static final String LOG_TAG = "ActionbarUIProc";
    Context context;
    /**
     * Current favorite flag. applyBundle loads it and FavoriteClickListener flips it, so the icon
     * and the callback always use the same value.
     */
    boolean favorite;
    private ImageView favoriteButton;
    private TextView titleView;
    private View decorView;
    /**
     * Set to false by enterImmersiveMode and hideControls and to true by showControls;
     * isControlsShown reports it.
     */
    private boolean controlsShown;
    ActionBarCallback callback;
    private BaseActivity host;
    boolean touchLocked = false;

    /**
     * Each listener is built once with this controller and reads its fields directly instead of
     * keeping copies.
     */
    private View.OnClickListener favoriteClickListener = new FavoriteClickListener(ActionBarController.this);

    private View.OnLongClickListener favoriteLongClickListener = new FavoriteLongClickListener(ActionBarController.this);

    private View.OnSystemUiVisibilityChangeListener visibilityListener = new VisibilityListener(ActionBarController.this);

    /**
     * The context must be a BaseActivity; otherwise the casts
     * below throw ClassCastException.
     */
    public ActionBarController(Context context, ActionBarCallback callback) {
        this.context = context;
        // The decor view's flags are read, changed and written back by every visibility method
        // below.
        this.decorView = ((Activity) this.context).getWindow().getDecorView();
        this.host = (BaseActivity) this.context;
        this.callback = callback;
    }

    public void setupActionBar() {
        // The LAYOUT_ flags lay the content out behind the bars, so hiding or showing the bars
        // later does not resize the content.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
        enterImmersiveMode();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.custom_actionbar, null);
        host.setCustomViewForActionBar(view);
        titleView = (TextView) view.findViewById(ViewIds.actiontitle);
        favoriteButton = (ImageView)view.findViewById(ViewIds.favorite);

        // This is the only null check on these views; applyBundle calls favoriteButton and
        // titleView directly.
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(favoriteClickListener);
            favoriteButton.setOnLongClickListener(favoriteLongClickListener);
            favoriteButton.setFocusable(true);
        }
    }

    public void applyBundle(Bundle bundle) {
        Logger.debugCalled(LOG_TAG);
        if (bundle == null) {
            Logger.debug(LOG_TAG, "Data of Action bar is not ready yet.");

            favoriteButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);

        } else if (!bundle.getBoolean("data2")) {
            Logger.debugCalled(LOG_TAG);

            favoriteButton.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            setTitle(bundle.getString("data0"));

            // The favorite button appears only when the package check passes and "data3" is false.
            // For example, with data2=true and data3=true the title is shown but the button is
            // gone.
            if (AppConfig.isVrPlayerPackage(context) && !bundle.getBoolean("data3")) {
                favorite = bundle.getBoolean("data1");
                favoriteButton.setVisibility(View.VISIBLE);
                setFavoriteState(favorite);
            } else {
                Logger.debugCalled(LOG_TAG);
                favoriteButton.setVisibility(View.GONE);
            }
        }
    }

    public void setTitle(CharSequence title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setFavoriteState(boolean state) {
        if (favoriteButton != null) {
            favoriteButton.setImageResource(
                    state ? DrawableIds.ic_t_favorite
                            : DrawableIds.ic_t_favorite_off);

            // The description names the action a tap would perform: "remove" while the favorite is
            // on, "add" while it is off.
            favoriteButton.setContentDescription(context.getString(
                    state ? StringRes.sp_remove_favorites : StringRes.sp_add_favorite_SHORT));
        }
    }

    public void enterImmersiveMode() {
        host.hideActionBar();
        // The flags are OR'd in, so the LAYOUT_ flags set in setupActionBar stay in place.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        controlsShown = false;
    }

    public void setTouchLocked(boolean touchLocked) {
        this.touchLocked = touchLocked;
        // The visibility listener is registered only while touch is locked, so bars that reappear
        // while unlocked are left alone.
        if (this.touchLocked) {
            decorView.setOnSystemUiVisibilityChangeListener(visibilityListener);
        } else {
            decorView.setOnSystemUiVisibilityChangeListener(null);
        }
    }

    public void hideControls() {
        host.hideActionBar();
        int clearFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        clearFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        // Both immersive flags are cleared first and then only plain IMMERSIVE is set again. The
        // result is HIDE_NAVIGATION|FULLSCREEN|IMMERSIVE with STICKY removed, which is exactly the
        // set VisibilityListener checks.
        int visibility = decorView.getSystemUiVisibility() & ~clearFlags;
        decorView.setSystemUiVisibility(
                visibility | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE
        );

        controlsShown = false;

        // This runs after the bars are hidden. When it is triggered through VisibilityListener,
        // the callback receives true first and then this false.
        callback.onTouchLockChanged(false);
    }

    public void showControls() {
        int visibility = 0;

        // flags to clear from the current system UI visibility
        if (AppConfig.isVrPlayerPackage(context)) {
            // The VR package leaves FULLSCREEN set, so only the navigation bar comes back. Other
            // packages also clear FULLSCREEN, which brings back the status bar too.
            visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            visibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        visibility = decorView.getSystemUiVisibility() & ~visibility;
        decorView.setSystemUiVisibility(visibility);

        host.showActionBar();
        controlsShown = true;
    }

    public boolean isControlsShown() {
        return controlsShown;
    }
}
