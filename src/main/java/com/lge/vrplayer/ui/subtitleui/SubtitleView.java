/*
 * Looks up a subtitle text view and a media container inside a given parent layout, and builds a
 * SubtitleSyncControl over that same layout with the caller's listener. Text, style and layout
 * requests arrive through dispatchAction and go straight to the text view. Sync requests (start,
 * offset, key handling, pause, resume, stop) are forwarded to the control, and each returns a
 * neutral value when the control is null. reattachView moves the text view into the media
 * container, emptying its previous parent first.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.collation.ViewAction;
import com.lge.vrplayer.util.Logger;

/**
 * Wraps the subtitle text view and the subtitle sync control.
 */

public class SubtitleView {

    private static final String LOG_TAG = "SubtitleUIProc";

    private Context context;

    private SubtitleSyncControl syncControl;
    private SubtitleListener syncListener;

    private SubtitleTextView subtitleText;
    private RelativeLayout mediaContainer;

    public SubtitleView(Context context, RelativeLayout subtitleView,
            SubtitleListener listener) {
        this.context = context;
        // Runs before the sync control is built; both the views and the control are taken from the
        // same subtitleView layout.
        bindViews(subtitleView);

        syncListener = listener;
        syncControl = new SubtitleSyncControl(this.context, subtitleView,
                syncListener);
    }

    private void bindViews(RelativeLayout parent) {
        // findViewById returns null when the id is absent, and methods such as
        // setSubtitleVisibility and reattachView do not check for that.
        mediaContainer = (RelativeLayout) parent
                .findViewById(ViewIds.subtitle_mediaview3d_container);
        subtitleText = (SubtitleTextView) parent
                .findViewById(ViewIds.subtitle_text);
    }

    public void startSync() {
        if (syncControl != null) {
            // The control is shown first and only then moved over the subtitle text view.
            syncControl.show();
            syncControl.moveViewInto(subtitleText);
        }
    }

    public void setSyncOffset(float offset) {
        if (syncControl != null)
            syncControl.setOffset(offset);
    }

    public void setSubtitleVisibility(int visibility) {
        subtitleText.setVisibility(visibility);
    }

    /**
     * value and secondValue must hold the type each action casts to: String for SETTEXT, Integer for
     * gravity, line counts and scroll, and Typeface for SETTYPEFACE. Any other type throws
     * ClassCastException, and a null Integer throws NullPointerException on unboxing. Actions not
     * listed here are only logged.
     */
    public void dispatchAction(ViewAction action, Object value, Object secondValue) {
        // A null action throws NullPointerException here, because switching on a null enum fails.
        switch (action) {
        case SETTEXT:
            String text = (String) value;
            subtitleText.setText(text);
            break;

        case SETGRAVITY:
            int gravity = (Integer) value;
            subtitleText.setGravity(gravity);
            break;

        case SETMAXLINES:
            int maxLines = (Integer) value;
            subtitleText.setMaxLines(maxLines);
            break;

        case SETMINLINES:
            int minLines = (Integer) value;
            subtitleText.setMinLines(minLines);
            break;

        case SETLINES:
            int lines = (Integer) value;
            subtitleText.setLines(lines);
            break;

        case SCROLLTO:
            // SCROLLTO is the only action that tolerates null values; it is skipped silently
            // unless both coordinates are given.
            if (value != null && secondValue != null) {
                int x = (Integer) value;
                int y = (Integer) secondValue;
                subtitleText.scrollTo(x, y);
            }
            break;

        case SETTYPEFACE:
            Typeface font = (Typeface) value;
            subtitleText.setTypeface(font);
            break;

        // The INIT actions take no value; value and secondValue are ignored.
        case INIT:
            subtitleText.applyCaptionStyle();
            break;

        case INITFONTSIZE:
            subtitleText.applyFontSize();
            break;

        case INITBGCOLOR:
            subtitleText.applyBackgroundColor();
            break;

        case INITFONTEDGE:
            subtitleText.applyCaptionSettings();
            break;

        case INITWINDOW:
            subtitleText.applyWindowColor();
            break;

        default:
            Logger.error(LOG_TAG, "not supported fuction!!!!");
            break;

        }
    }

    public float getSyncTime() {
        // Returns 0.0f when no sync control exists.
        return ((syncControl != null) ? syncControl.getOffset() : 0.0f);
    }

    public void positionAbove(float playbarY) {
        if (subtitleText != null) {
            // Places the text so that its bottom edge sits on playbarY. For example, playbarY 900
            // and height 60 put the top at 840. Before the first layout the height is 0, so the
            // top lands on playbarY.
            float height = subtitleText.getHeight();
            subtitleText.setY(playbarY - height);
        }
    }

    public boolean shouldHandleKey(int key) {
        boolean ret = false;
        if (syncControl != null) {
            // Key codes 6001 and 6002 reset the control and any other key dismisses it. The result
            // comes from the control, or is false when there is none.
            switch (key) {
            case 6001:
            case 6002:
                ret = syncControl.reset();
                break;
            default:
                ret = syncControl.dismiss();
                break;
            }
        }
        return ret;
    }

    public void reattachView() {
        // The cast throws ClassCastException if the current parent is not a RelativeLayout.
        RelativeLayout currentParent = (RelativeLayout) subtitleText
                .getParent();
        if (currentParent != null) {
            // This removes every child of the old parent, not just the subtitle text.
            // requestLayout is needed because removeAllViewsInLayout does not request a layout
            // itself.
            currentParent.removeAllViewsInLayout();
            currentParent.requestLayout();
        }
        // addView requires that the view has no parent, which the removal above ensures; if the
        // old parent was mediaContainer itself, it ends up holding only the text view.
        mediaContainer.addView(subtitleText);
    }

    public SubtitleTextView getSubtitleView() {
        return subtitleText;
    }

    // SubtitleSyncControl pause
    public void pauseSync() {
        Logger.debug(LOG_TAG, "subtitleSyncControlPause called. mSyncControl:"
                + syncControl);
        if (syncControl != null) {
            syncControl.refresh();
        }
    }

    // SubtitleSyncControl resume
    public void resumeSync() {
        Logger.debug(LOG_TAG,
                "subtitleSyncControlResume called. mSyncControl:" + syncControl);
        if (syncControl != null) {
            // Re-attaches the control to the same text view that startSync moved it into.
            syncControl.attachTo(subtitleText);
        }
    }

    // SubtitleSyncControl stop
    public void stopSync() {
        Logger.debug(LOG_TAG, "subtitleSyncControlStop called. mSyncControl:"
                + syncControl);

        if (syncControl != null) {
            syncControl.revert();
        }
    }

    public boolean isSyncActive() {
        // False when no sync control exists.
        return (syncControl != null) ? syncControl.isShowing() : false;
    }
}
