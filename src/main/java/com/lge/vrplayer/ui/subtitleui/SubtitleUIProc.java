/*
 * Routes subtitle display commands to the subtitle text view and forwards sync-offset requests to
 * a SubtitleSyncControl. The constructor finds the text view and its container in the given root
 * layout, then builds the sync control on that same layout with the callback interface. After
 * that, processSubtitleUIChange applies text, layout and style changes to the text view. The show,
 * hide, pause, resume and stop methods delegate to the sync control. Some of them hand it the text
 * view so it can place the view in its own container.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lge.vrplayer.R;
import com.lge.vrplayer.gadgets.GadgetInterface;
import com.lge.vrplayer.util.VLog;

public class SubtitleUIProc {
    private static final String TAG = "SubtitleUIProc";

    private SubtitleTextView mTextView;
    private RelativeLayout mSubtitleContainer;
    private Context mContext;
    private SubtitleUIProcInterface mSubtitleUIProcInterface;
    private SubtitleSyncControl mSyncControl;

    /**
     * Each event type reads its argument from arg1 and ignores arg2, except SCROLLTO, which uses
     * both. An argument of the wrong runtime type throws ClassCastException, and a null arg1 for
     * an int case throws NullPointerException when it is unboxed. The INIT cases take no
     * arguments.
     */
    public void processSubtitleUIChange(GadgetInterface.SubtitleGadgetEventType type, Object arg1, Object arg2) {
        switch (type) {
            case SETTEXT:
                String getsubtext = (String)arg1;
                mTextView.setText(getsubtext);
                break;
            case SETGRAVITY:
                int getGravity = (Integer) arg1;
                mTextView.setGravity(getGravity);
                break;
            case SETMAXLINES:
                int getMaxineNum = (Integer) arg1;
                mTextView.setMaxLines(getMaxineNum);
                break;
            case SETMINLINES:
                int getMinlineNum = (Integer) arg1;
                mTextView.setMinLines(getMinlineNum);
                break;
            case SETLINES:
                int getLineNum = (Integer) arg1;
                mTextView.setLines(getLineNum);
                break;
            case SCROLLTO:
                // Only SCROLLTO checks for null, so a missing coordinate leaves the scroll
                // position unchanged instead of failing on unboxing.
                if((arg1 != null)&&(arg2 != null)){
                    int xPixel = (Integer) arg1;
                    int yPixel = (Integer) arg2;
                    mTextView.scrollTo(xPixel, yPixel);
                }
                break;
            case SETTYPEFACE:
                Typeface face = (Typeface)arg1;
                mTextView.setTypeface(face);
                break;
            case INIT:
                mTextView.init();
                break;
            case INITFONTSIZE:
                mTextView.initFontSize();
                break;
            case INITBGCOLOR:
                mTextView.initBgColor();
                break;
            case INITFONTEDGE:
                mTextView.initFontEdge();
                break;
            case INITWINDOW:
                mTextView.initWindow();
                break;
            // Event types with no case here are logged and otherwise ignored.
            default:
                VLog.e(TAG, "not supported fuction!!!!");
                break;
        }
    }

    public void changeVisibility(int visibility) {
        mTextView.setVisibility(visibility);
    }

    /**
     * The callback is stored before the sync control is built because its field is passed to that
     * constructor, which would otherwise receive null.
     */
    public SubtitleUIProc(Context context, RelativeLayout rootlayout, SubtitleUIProcInterface subproc) {
        mContext = context;
        initSubtitleTextView(rootlayout);
        mSubtitleUIProcInterface = subproc;
        mSyncControl = new SubtitleSyncControl(context, rootlayout, mSubtitleUIProcInterface);
    }

    /**
     * Both ids must exist under rootlayout, and subtitle_text must be a SubtitleTextView, or the
     * cast fails. A missing id leaves the field null, and later calls then throw.
     */
    private void initSubtitleTextView(RelativeLayout rootlayout) {
        mSubtitleContainer = (RelativeLayout) rootlayout.findViewById(R.id.subtitle_mediaview3d_container);
        mTextView = (SubtitleTextView) rootlayout.findViewById(R.id.subtitle_text);
    }

    public void showSubtitleSyncControl() {
        if (mSyncControl != null) {
            mSyncControl.subtitleSyncControlShow();

            // Adds mTextView again.
            mSyncControl.addSubtitleTextViewInContainer(mTextView);
        }
    }

    /**
     * Types 6001 and 6002 go to the play-next handling and every other value goes to the
     * replay-or-finish handling. The method returns false only when no sync control exists;
     * otherwise it returns whatever the sync control reports.
     */
    public boolean hideSubtitleSyncControl(int type) {
        boolean ret = false;
        if (mSyncControl != null) {
            switch (type) {
            // Moving to the previous or next file
            case 6001:
            case 6002:
                ret = mSyncControl.setSubtitleSyncControlWhenPlayNext();
                break;
            default:
                ret = mSyncControl.setSubtitleSyncControlWhenReplayOrFinish();
                break;
            }
        }
        return ret;
    }

    public void setSyncTime(float syncTime) {
        if (mSyncControl != null) {
            mSyncControl.setSubtitleSyncTimeVal(syncTime);
        }
    }

    /**
     * With no sync control the offset reads as 0.0f, the same as no adjustment.
     */
    public float getSyncTime() {
        return (mSyncControl != null) ? mSyncControl.getSubtitleSyncTimeVal() : 0.0f;
    }

    /**
     * Treats y as the bottom edge: for y = 500 and a view 60 px tall, the top is set to 440.
     * Before the first layout pass the height is 0, so the top lands on y itself.
     */
    public void setSubtitleY(float y) {
        if (mTextView != null) {
            mTextView.setY(y - mTextView.getHeight());
        }
    }

    /**
     * Every child of the current parent is removed, not just the text view. This detaches it,
     * because addView throws if the child already has a parent. If the parent is already
     * mSubtitleContainer, the container is emptied and the view is added back.
     */
    public void addSubtitleViewInContainer() {
        RelativeLayout lr = (RelativeLayout) mTextView.getParent();
        if (lr != null) {
            lr.removeAllViewsInLayout();
            lr.requestLayout();
        }
        mSubtitleContainer.addView(mTextView);
    }

    public SubtitleTextView getSubtitleTextView() {
        return mTextView;
    }

    public void subtitleSyncControlPause() {
        VLog.d(TAG,"subtitleSyncControlPause called. mSyncControl:" + mSyncControl);
        if (mSyncControl != null)
            mSyncControl.subtitleSyncControlOnPause();
    }

    /**
     * Resume passes the text view so the sync control can reattach it. Pause and stop pass
     * nothing.
     */
    public void subtitleSyncControlResume() {
        VLog.d(TAG,"subtitleSyncControlResume called. mSyncControl:" + mSyncControl);
        if (mSyncControl != null)
            mSyncControl.subtitleSyncControlOnResume(mTextView);
    }

    public void subtitleSyncControlStop(){
        VLog.d(TAG,"subtitleSyncControlStop called. mSyncControl:" + mSyncControl);
        if (mSyncControl != null)
            mSyncControl.subtitleSyncControlonStop();
    }

    public boolean isSubtitleSyncControlShow() {
        return (mSyncControl != null) ? mSyncControl.getSubtitleSyncControlShow() : false;
    }
}
