/*
 * Builds a plus/minus playback speed control from an inflated layout and adds it, hidden, to the
 * caller's container. Button taps step the speed by 0.1 between 0.5 and 2.0, and held-button
 * repeats take the same path through one click listener. That listener calls setSpeedIndex, which
 * rounds the value, updates the "x1.0"-style label, refreshes which button is enabled and notifies
 * the listener. The constructor builds the views, so show, hide and the setters work right after
 * construction. reset returns to 1.0 without notifying the listener.
 */
package com.lge.vrplayer.ui.playerui.speedcontrolui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.vrplayer.R;
import com.lge.vrplayer.ui.imagebutton.RepeatingImageButton;
import com.lge.vrplayer.util.VLog;

import java.util.Locale;

public class SpeedCtrlUIProc {
    private static final String TAG = "SpeedCtrlUIProc";

    private static final float MIN_SPEED = 0.5f;
    private static final float MAX_SPEED = 2f;
    private static final float DELTA = 0.1f;
    private static final int REPEAT_INTERVAL = 500;

    private Context mContext = null;
    private RelativeLayout mContainer = null;
    private SpeedCtrlUIProcInterface mListener = null;
    private boolean mSpeedCtrlUIInit = false;
    private RelativeLayout mSpeedCtrl = null;
    private RepeatingImageButton mSpeedUpBtn = null;
    private RepeatingImageButton mSpeedDownBtn = null;
    private TextView mSpeedIndex = null;
    private float mCurSpeed = 1.0f;

    /**
     * Steps by DELTA only while the speed is below MAX_SPEED or above MIN_SPEED, so from 1.9 a
     * plus tap lands on 2.0 and further plus taps do nothing.
     */
    private View.OnClickListener mClickListner = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int viewid = view.getId();
            if (viewid == R.id.PlaySpeedPlusImgBtn) {
                if (mCurSpeed < MAX_SPEED) {
                    setSpeedIndex(mCurSpeed + DELTA);
                }
            } else if (viewid == R.id.PlaySpeedMinusImgBtn) {
                if (mCurSpeed > MIN_SPEED) {
                    setSpeedIndex(mCurSpeed - DELTA);
                }
            }
        }
    };

    private RepeatingImageButton.RepeatListener mRepeatListner = new RepeatingImageButton.RepeatListener() {
        @Override
        public void onRepeatKeyDown(View v) {
        }

        @Override
        public void onRepeatKeyUp(View v, boolean cancelled) {
        }

        @Override
        public void onRepeatKeyCancel(View v) {
        }

        // Each repeat while a button is held is replayed as a click on the same view, so holding a
        // button keeps stepping the speed.
        @Override
        public void onRepeat(View v, long howlong, int repcnt) {
            mClickListner.onClick(v);
        }
    };

    public SpeedCtrlUIProc(Context context, RelativeLayout rootlayout, SpeedCtrlUIProcInterface listener) {
        mContext = context;
        mContainer = rootlayout;
        mListener = listener;
        initSpeedCtrlUI();
    }

    /**
     * Exact float comparison works because setSpeedIndex rounds every value to one decimal: 1.9f +
     * 0.1f becomes exactly 2.0f, which disables plus.
     */
    private void setButtonEnable() {
        if (mCurSpeed == MAX_SPEED) {
            mSpeedUpBtn.setEnabled(false);
            mSpeedDownBtn.setEnabled(true);
        } else if (mCurSpeed == MIN_SPEED) {
            mSpeedUpBtn.setEnabled(true);
            mSpeedDownBtn.setEnabled(false);
        } else {
            mSpeedUpBtn.setEnabled(true);
            mSpeedDownBtn.setEnabled(true);
        }
    }

    private void initSpeedCtrlUI() {
        if(mSpeedCtrlUIInit == true) {
            VLog.d(TAG, "already init");
        } else {        
        	// The layout is inflated with no parent, hidden, then added to the container, and the
        	// init flag stops a second call from adding it again.
        	LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mSpeedCtrl = (RelativeLayout)inflater.inflate(R.layout.videospeedctrl, null); 
            mSpeedUpBtn = (RepeatingImageButton)mSpeedCtrl.findViewById(R.id.PlaySpeedPlusImgBtn);
            mSpeedDownBtn = (RepeatingImageButton)mSpeedCtrl.findViewById(R.id.PlaySpeedMinusImgBtn);
            mSpeedUpBtn.setOnClickListener(mClickListner);
            mSpeedDownBtn.setOnClickListener(mClickListner);
            mSpeedUpBtn.setRepeatListener(mRepeatListner, REPEAT_INTERVAL);
            mSpeedDownBtn.setRepeatListener(mRepeatListner, REPEAT_INTERVAL);
            mSpeedIndex = (TextView)mSpeedCtrl.findViewById(R.id.PlaySpeedIndex);
            mSpeedCtrl.setVisibility(View.GONE);
            mContainer.addView(mSpeedCtrl);
            mSpeedCtrlUIInit = true;
        }
    }

    public void showSpeedCtrl() {
        if (mSpeedCtrl != null) {
            mSpeedCtrl.setVisibility(View.VISIBLE);
        }
    }

    public void hideSpeedCtrl() {
        if (mSpeedCtrl != null) {
            mSpeedCtrl.setVisibility(View.GONE);
        }
    }

    public void reset() {
        mCurSpeed = 1.0f;
        if (mSpeedIndex != null) {
            StringBuffer speedStr = new StringBuffer();
            // Formats with the default locale, so the decimal separator follows the device's
            // settings.
            speedStr.append("x").append(String.format(Locale.getDefault(),"%.1f",mCurSpeed));
            mSpeedIndex.setText(speedStr);
        }
        setButtonEnable();
    }

    public void setSpeedIndex(float speed) {
        // Rounds to the nearest tenth: 1.25 gives round(12.5) = 13, so 1.3. This snaps the float
        // drift from repeated ±0.1 steps back onto the 0.1 grid.
        mCurSpeed = Math.round(speed * 10) / 10.0f;
        if (mSpeedIndex != null) {
            StringBuffer speedStr = new StringBuffer();
            speedStr.append("x").append(String.format(Locale.getDefault(),"%.1f",mCurSpeed));
            mSpeedIndex.setText(speedStr);
        }
        setButtonEnable();
        // The listener may be null, and the label and button state are updated either way.
        if(mListener != null) {
            mListener.onSpeedChanged(mCurSpeed);
        }
    }

    public float getCurrentSpeedIndex() {
        return mCurSpeed;
    }
}
