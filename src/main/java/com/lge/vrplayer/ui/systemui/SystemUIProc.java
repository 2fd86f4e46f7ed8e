/*
 * Runs the hosting activity's immersive full-screen mode and fills in a custom action bar with a
 * title and a favorite toggle. The context passed in must be an Activity that is also a
 * BaseActivity. Call initSystemUI once before the title or bar-data methods, because it inflates
 * the bar and finds the views they use. A tap flips the local favorite flag, redraws the icon and
 * then reports the new state to the SystemUIProcInterface listener, while updateActionBarData
 * replaces that flag with the value from the bundle.
 */
package com.lge.vrplayer.ui.systemui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.vrplayer.BaseActivity;
import com.lge.vrplayer.R;
import com.lge.vrplayer.util.VLog;
import com.lge.vrplayer.util.VToast;
import com.lge.vrplayer.util.VideoPlayer3DSettings;

public class SystemUIProc {
    private static final String TAG = "ActionbarUIProc";

    private Context mContext;
    private BaseActivity mBaseActivity;
    private View mDecorView;
    /**
     * Set only by hideSystemUI and showSystemUI, so it reflects the last of those calls, not
     * changes the system makes to the bars itself.
     */
    private boolean mSysUIVisible;

    private TextView mActionTitle;
    private ImageView mFavoriteBtn;
    /**
     * Local copy of the favorite state; taps flip it and updateActionBarData overwrites it.
     */
    private boolean mFavoriteOn = false;

    private SystemUIProcInterface mSystemUIProcInterface;

    private View.OnClickListener mFavoriteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            VLog.d(TAG, "OnClickListener");
            // Flipped first so that the icon and the listener callback both see the new state.
            mFavoriteOn = !mFavoriteOn;
            refreshFavoriteIcon(mFavoriteOn);
            mSystemUIProcInterface.onFavoriteBtnClick(mFavoriteOn);
        }
    };

    private View.OnLongClickListener mFavoriteLongClickListener
            = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            VLog.d(TAG, "OnLongClickListener");
            // The toast names what a tap would do: "remove" when already on, "add" when off;
            // returning true consumes the long press so no click follows.
            VToast.showTopNoReuse(mContext, mFavoriteOn ? R.string.sp_remove_favorite_SHORT
                    : R.string.sp_add_favorite_SHORT);
            return true;
        }
    };


    public SystemUIProc(Context context, SystemUIProcInterface listener) {
        mContext = context;
        // Both casts throw ClassCastException if the context is not an Activity and a
        // BaseActivity.
        mDecorView = ((Activity)mContext).getWindow().getDecorView();
        mBaseActivity = (BaseActivity)mContext;
        mSystemUIProcInterface = listener;
    }

    public void initSystemUI() {
        // The layout flags let content draw behind the status and navigation bars, so hiding or
        // showing them later does not resize the content.
        mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        hideSystemUI();

        LayoutInflater inflator = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and handed to the base activity as the action bar's custom view.
        View v = inflator.inflate(R.layout.custom_actionbar, null);
        mBaseActivity.setCustomViewForActionBar(v);

        mActionTitle = (TextView)v.findViewById(R.id.actiontitle);
        mFavoriteBtn = (ImageView)v.findViewById(R.id.favorite);
        if (mFavoriteBtn != null) {
            mFavoriteBtn.setOnClickListener(mFavoriteClickListener);
            mFavoriteBtn.setOnLongClickListener(mFavoriteLongClickListener);
            mFavoriteBtn.setFocusable(true);
        }
    }

    public void hideSystemUI() {
        mBaseActivity.hideActionBar();
        // IMMERSIVE_STICKY lets a swipe bring the bars back only briefly before they hide again.
        mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        mSysUIVisible = false;
    }

    public void showSystemUI() {
        int flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // In standalone mode FULLSCREEN is not cleared, so the navigation bar and action bar come
        // back while the status bar stays hidden; otherwise both system bars are shown.
        if (!VideoPlayer3DSettings.isStandAlone(mContext)) {
            flag |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        mDecorView.setSystemUiVisibility(mDecorView.getSystemUiVisibility() & ~flag);
        mBaseActivity.showActionBar();
        mSysUIVisible = true;
    }

    public void setActionBarTitle(CharSequence title) {
        if (mActionTitle != null)
            mActionTitle.setText(title);
    }
    public void refreshFavoriteIcon(boolean on) {
        if (mFavoriteBtn != null) {
            mFavoriteBtn.setImageResource(on ? R.drawable.ic_t_favorite
                    : R.drawable.ic_t_favorite_off);
            // The content description names the action a tap would take, matching the long-press
            // toast.
            mFavoriteBtn.setContentDescription(mContext.getString(on ?
                    R.string.sp_remove_favorites : R.string.sp_add_favorite_SHORT));
        }
    }

    public boolean getSystemUIVisibility() {
        return mSysUIVisible;
    }

    /**
     * Bundle keys: data2 false hides both views; otherwise data0 is the title, and the favorite
     * button appears only in standalone mode with data3 false, taking its state from data1.
     * Dereferences both views, so initSystemUI must have run and found them.
     */
    public void updateActionBarData(Bundle data) {
        VLog.d(TAG);
        if (data == null) {
            VLog.d(TAG, "Data of Action bar is not ready yet.");
            mFavoriteBtn.setVisibility(View.GONE);
            mActionTitle.setVisibility(View.GONE);
        } else if (!data.getBoolean("data2")) {
            VLog.d(TAG);
            mFavoriteBtn.setVisibility(View.GONE);
            mActionTitle.setVisibility(View.GONE);
        } else {
            setActionBarTitle(data.getString("data0"));
            mActionTitle.setVisibility(View.VISIBLE);
            if (!VideoPlayer3DSettings.isStandAlone(mContext)
                    || data.getBoolean("data3")) {
                VLog.d(TAG);
                mFavoriteBtn.setVisibility(View.GONE);
            } else {
                mFavoriteOn = data.getBoolean("data1");
                refreshFavoriteIcon(mFavoriteOn);
                mFavoriteBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
