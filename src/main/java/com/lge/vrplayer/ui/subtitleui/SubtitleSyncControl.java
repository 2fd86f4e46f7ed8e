/*
 * Runs a subtitle sync panel in which the user nudges a timing offset in steps of 0.5 and then
 * confirms or cancels. The panel is inflated lazily on the first show(), which also saves the
 * current offset so that cancel and revert can restore it. The click and repeat listeners write
 * syncOffset directly and then call updateTimeText, which redraws the value and reports it through
 * onSyncChanged. done and cancel report through onSyncConfirmed and onSyncCancelled. The visible
 * flag marks an open sync session and can stay true while toggleVisibility has the panel hidden.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.ui.imagebutton.RepeatingImageButton;
import com.lge.vrplayer.util.Logger;

public class SubtitleSyncControl {
    private final static String TAG = "SubtitleSyncControl";

    /**
     * Package-visible so that SyncClickListener can load its accessibility strings.
     */
    Context context;

    private SubtitleListener offsetListener;

    private RelativeLayout syncLayout = null;

    private RelativeLayout containerLayout = null;

    /**
     * Set by show and cleared by hide. Refresh, revert, dismiss and attachTo act only while it is
     * true.
     */
    private boolean visible = false;

    private RelativeLayout parentLayout = null;

    /**
     * The working offset. SyncClickListener and SyncRepeatListener change it by ±0.5 and then call
     * updateTimeText.
     */
    float syncOffset = 0;

    /**
     * A snapshot taken at each show(). cancel and revert copy it back into syncOffset.
     */
    private float savedOffset = 0;

    private LinearLayout bottomLayout = null;

    private Button cancelButton = null;

    private Button doneButton = null;

    private TextView timeText = null;

    private RepeatingImageButton minusButton = null;

    private RepeatingImageButton plusButton = null;

    /**
     * SyncTouchListener returns true, so every touch on the panel is consumed there.
     */
    private View.OnTouchListener touchListener = new SyncTouchListener(this);

    public SubtitleSyncControl(Context context, RelativeLayout parentLayout,
            SubtitleListener listener) {
        this.context = context;
        this.parentLayout = parentLayout;
        this.offsetListener = listener;

        syncOffset = 0;
        savedOffset = 0;
        Logger.debug(TAG, "SubtitleSyncControl creator");
    }

    /**
     * Called only from show() while syncLayout is null. It adds the inflated layout to the uiroot
     * view found under parentLayout.
     */
    private void initView(View parentlayout) {
        Logger.info(TAG, "initSubtitleSyncControlView");
        if (parentlayout != null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            RelativeLayout uilayout = (RelativeLayout) parentLayout.findViewById(ViewIds.uiroot);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(
                    LayoutIds.subtitlesynccontrol, null);
            syncLayout = (RelativeLayout) layout.findViewById(ViewIds.subtitlesynccontrol_layout);
            containerLayout = (RelativeLayout) layout
                    .findViewById(ViewIds.synccontrol_subtitle_container);

            if (syncLayout != null) {

                syncLayout.setOnTouchListener(touchListener);

                timeText = (TextView) syncLayout.findViewById(ViewIds.SubtitleSyncTime);
                minusButton = (RepeatingImageButton) syncLayout
                        .findViewById(ViewIds.SubtitleSyncMinusImgBtn);
                plusButton = (RepeatingImageButton) syncLayout
                        .findViewById(ViewIds.SubtitleSyncPlusImgBtn);

                // On a 12-key keypad configuration the keypad variants of the bottom bar and of
                // the cancel and done buttons are used; otherwise the touch variants are used.
                // Later code refers only to the chosen fields.
                Configuration config = context.getResources().getConfiguration();
                if (config.keyboard == Configuration.KEYBOARD_12KEY) {
                    bottomLayout = (LinearLayout) syncLayout
                            .findViewById(ViewIds.SubtitleSyncBottomKeypad);
                    cancelButton = (Button) syncLayout
                            .findViewById(ViewIds.SubtitleSyncCancelBtnKeypad);
                    doneButton = (Button) syncLayout
                            .findViewById(ViewIds.SubtitleSyncDoneBtnKeypad);
                } else {
                    bottomLayout = (LinearLayout) syncLayout
                            .findViewById(ViewIds.SubtitleSyncBottom);
                    cancelButton = (Button) syncLayout
                            .findViewById(ViewIds.SubtitleSyncCancelBtn);
                    doneButton = (Button) syncLayout.findViewById(ViewIds.SubtitleSyncDoneBtn);
                }

                // Each button gets its own SyncClickListener, which decides the action from the
                // clicked view's id.
                minusButton.setOnClickListener(new SyncClickListener(this));
                plusButton.setOnClickListener(new SyncClickListener(this));
                cancelButton.setOnClickListener(new SyncClickListener(this));
                doneButton.setOnClickListener(new SyncClickListener(this));
                // Only the minus and plus buttons repeat when held, each with its own
                // SyncRepeatListener and the argument 300.
                minusButton.setRepeatListener(new SyncRepeatListener(this), 300);
                plusButton.setRepeatListener(new SyncRepeatListener(this), 300);

                // Hidden at first; show() then makes it and the bottom bar visible.
                syncLayout.setVisibility(View.GONE);
            }
            // The whole inflated layout is added, even when syncLayout was not found in it.
            uilayout.addView(layout);
            visible = false;
        }
    }

    /**
     * Examples: 1.5 shows "+1.5", -0.5 shows "-0.5" and 0 shows "0.0". String.format without a
     * locale uses the default one. The listener is notified on every call, including from show and
     * reset.
     */
    final void updateTimeText() {
        if (syncOffset > 0) {
            timeText.setText("+" + String.format("%.1f", syncOffset));
        } else {
            timeText.setText(String.format("%.1f", syncOffset));
        }
        if (offsetListener != null) {
            offsetListener.onSyncChanged(syncOffset);
        }

    }

    public void hide() {
        if (syncLayout != null) {
            syncLayout.setVisibility(View.GONE);
        }
        visible = false;
    }

    /**
     * Stores the value without redrawing the text or notifying the listener. The new value shows
     * and is reported the next time updateTimeText runs.
     */
    public void setOffset(float offset) {
        syncOffset = offset;
    }

    /**
     * Only during an open session: flips the panel with toggleVisibility and then moves the
     * caption view into the panel's container.
     */
    public void attachTo(SubtitleTextView captionUIObject) {
        if (visible == true) {
            toggleVisibility();
            moveViewInto(captionUIObject);
        }
    }

    /**
     * Does nothing unless visible is true and the panel exists. It flips the panel between VISIBLE
     * and GONE without changing the visible flag.
     */
    public void toggleVisibility() {
        if ((visible == true) && (syncLayout != null)
                && (syncLayout.getVisibility() == View.VISIBLE)) {
            syncLayout.setVisibility(View.GONE);
        } else if ((visible == true) && (syncLayout != null)
                && (syncLayout.getVisibility() != View.VISIBLE)) {
            syncLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The view must leave its current parent before addView, and removeAllViewsInLayout clears
     * every child of that parent, not only this view. containerLayout exists only after initView
     * has run.
     */
    public void moveViewInto(SubtitleTextView view) {
        RelativeLayout viewContainer = (RelativeLayout) view.getParent();
        if (viewContainer != null) {
            viewContainer.removeAllViewsInLayout();
            viewContainer.requestLayout();
        }
        containerLayout.addView(view);
    }

    /**
     * The offset is saved before anything else, so a later cancel returns to the value from when
     * the panel opened. The updateTimeText call reports the current offset through onSyncChanged
     * even though nothing changed.
     */
    public void show() {
        Logger.info(TAG, "subtitleSyncControlShow()");
        savedOffset = syncOffset;
        if (syncLayout == null) {
            initView(parentLayout);
        }
        bottomLayout.setVisibility(View.VISIBLE);
        syncLayout.setVisibility(View.VISIBLE);
        updateTimeText();

        plusButton.requestFocus();
        visible = true;
    }

    public boolean isShowing() {
        return this.visible;
    }

    /**
     * Restores the offset saved at show(), reports that restored value, and hides the panel.
     */
    public void cancel() {
        syncOffset = savedOffset;
        if (offsetListener != null) {
            offsetListener.onSyncCancelled(syncOffset);
        }
        hide();
    }

    /**
     * Reports the current offset as confirmed and hides the panel. savedOffset is left as it was
     * until the next show().
     */
    public void done() {
        if (offsetListener != null) {
            offsetListener.onSyncConfirmed(syncOffset);
        }
        hide();
    }

    public float getOffset() {
        return syncOffset;
    }

    /**
     * While a session is open this flips the panel through toggleVisibility, so calling it twice
     * returns the panel to its earlier state.
     */
    public void refresh() {
        if (visible) {
            toggleVisibility();
        }
    }

    /**
     * Like cancel, but it reports the restored value through onSyncChanged (via updateTimeText)
     * instead of onSyncCancelled, and does nothing when no session is open.
     */
    public void revert() {
        if (visible) {
            syncOffset = savedOffset;
            updateTimeText();
            hide();
        }
    }

    /**
     * Clears both the working and the saved offset, reports 0 through updateTimeText, and returns
     * whether a session was open before the panel was dismissed.
     */
    public boolean reset() {
        syncOffset = 0;
        savedOffset = 0;
        updateTimeText();
        return dismiss();
    }

    /**
     * Returns true only when a session was open and this call closed it.
     */
    public boolean dismiss() {
        boolean wasShowing = visible;
        if (visible) {
            hide();
        }
        return wasShowing;
    }

}
