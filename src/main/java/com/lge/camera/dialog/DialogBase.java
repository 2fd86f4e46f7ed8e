package com.lge.camera.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lge.camera.res.LayoutIds;
import com.lge.camera.res.StringIds;
import com.lge.camera.res.ViewIds;
import com.lge.camera.util.CameraLog;

/**
 * A dialog of the viewfinder: its view is laid over the camera screen (dimming it) and turned
 * with the phone. Subclasses fill the view and hand it to showView.
 */
public abstract class DialogBase {
    protected final DialogHost host;
    protected View dialogView = null;
    private FrameLayout container = null;

    public DialogBase(DialogHost host) {
        this.host = host;
    }

    /**
     * Shows the one-button alert (rotate_alert_dialog) with the title and message; OK runs onOk,
     * when given, then dismisses. Calls onShow when the dialog already shows.
     */
    protected void showAlert(int titleId, int messageId, Runnable onOk) {
        if (isShowing()) {
            onShow();
            return;
        }
        View view = this.host.inflateView(LayoutIds.rotate_alert_dialog);
        TextView title = view.findViewById(ViewIds.alertTitle);
        TextView message = view.findViewById(ViewIds.body_message);
        Button okBtn = view.findViewById(ViewIds.ok_btn);
        Button cancelBtn = view.findViewById(ViewIds.cancel_btn);
        title.setText(titleId);
        message.setText(messageId);
        okBtn.setText(StringIds.sp_ok_NORMAL);
        cancelBtn.setVisibility(View.GONE);
        okBtn.setOnClickListener(v -> {
            if (onOk != null) {
                onOk.run();
            }
            dismiss();
        });
        showView(view, false, false);
    }

    /** Lays the dialog's view over the screen. */
    protected void showView(View view, boolean isDisplayVertical, boolean isOrientationReverse) {
        if (view == null || host.getActivity() == null) {
            return;
        }
        dismissView();
        dialogView = view;
        configureLayout(view, isDisplayVertical, isOrientationReverse);
        applyView(view);
        container = new FrameLayout(host.getActivity());
        container.setBackgroundColor(0x99000000);
        container.setClickable(true);
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ViewGroup content = (ViewGroup) host.getActivity().findViewById(android.R.id.content);
        if (content != null) {
            content.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        applyOrientation(host.getOrientationDegree());
        host.onDialogShowing();
        CameraLog.d("OscCameraApp", "dialog shown : " + getClass().getSimpleName());
    }

    /** Sizes the view for the screen's direction; the base leaves it as inflated. */
    protected void configureLayout(View dialog, boolean isDisplayVertical, boolean isOrientationReverse) {
    }

    /** Turns the dialog upright for the phone's orientation. */
    protected void applyOrientation(int degree) {
        if (dialogView != null) {
            dialogView.setRotation(-degree);
        }
    }

    /** Last touches of the view before it shows. */
    protected void applyView(View view) {
    }

    /** Puts the positive button last (or first, with reverse). */
    protected void arrangeButtons(Button cancel, Button ok, boolean reverse) {
        if (cancel == null || ok == null || !(ok.getParent() instanceof ViewGroup) || ok.getParent() != cancel.getParent()) {
            return;
        }
        ViewGroup parent = (ViewGroup) ok.getParent();
        parent.removeView(ok);
        parent.addView(ok, reverse ? 0 : parent.getChildCount());
    }

    /** Called when the dialog is asked to show while it already shows. */
    protected void onShow() {
    }

    public boolean isShowing() {
        return container != null && container.getParent() != null;
    }

    public void rotate(int degree) {
        applyOrientation(degree);
    }

    private void dismissView() {
        if (container != null && container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        container = null;
    }

    public void dismiss() {
        boolean wasShowing = isShowing();
        dismissView();
        dialogView = null;
        if (wasShowing) {
            host.onDialogDismiss();
        }
    }
}
