/*
 * Builds one TextView when the notice is created and adds it, hidden (GONE), to the activity's
 * content frame. hide takes it off the frame, and the show methods add it back first when needed.
 * The animated methods fade alpha over FADE_MS. The turn is set only in the constructor, so a
 * different angle needs a new NoticeView. create returns null for a null or finishing activity, so
 * callers must check the result.
 */
package com.lge.camera.components;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A short message shown over the viewfinder, turned with the phone: kind 0 in the middle of the
 * screen, kind 1 in its lower part.
 */
public class NoticeView {
    private static final long FADE_MS = 200;

    private final Activity activity;
    private final TextView textView;

    private NoticeView(Activity activity, CharSequence text, int degrees, int kind) {
        this.activity = activity;
        this.textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setBackgroundColor(0xB0000000);
        // 12 dp in pixels; at density 2 this is 24 px at the sides and 12 px at top and bottom.
        int pad = Math.round(12 * activity.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad / 2, pad, pad / 2);
        // Negative, so the text turns against the given degrees as the rotate buttons do.
        textView.setRotation(-degrees);
        textView.setVisibility(View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, kind == 1 ? Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM : Gravity.CENTER);
        if (kind == 1) {
            // Eight paddings up from the bottom, for example 192 px at density 2.
            lp.bottomMargin = pad * 8;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content != null) {
            // addView stores lp on the view, and attach reuses it when it adds the view again
            // after hide.
            content.addView(textView, lp);
        }
    }

    public static NoticeView create(Activity activity, String text, int degrees) {
        return create(activity, text, degrees, 0);
    }

    public static NoticeView create(Activity activity, int degrees) {
        return create(activity, "", degrees, 0);
    }

    public static NoticeView create(Activity activity, int degrees, int kind) {
        return create(activity, "", degrees, kind);
    }

    public static NoticeView create(Activity activity, String text, int degrees, int kind) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // A null text shows as empty.
        return new NoticeView(activity, text == null ? "" : text, degrees, kind);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * This is already true while showAnimated fades in from alpha 0. It stays true during
     * hideAnimated until its end action runs hide.
     */
    public boolean isShowing() {
        return textView.getVisibility() == View.VISIBLE;
    }

    public void show() {
        // hide took the view off the frame, so it must be attached again before it can show.
        attach();
        textView.setAlpha(1f);
        textView.setVisibility(View.VISIBLE);
    }

    public void showAnimated() {
        attach();
        // Starts from transparent so the fade-in is visible even after a hideAnimated left alpha
        // at 0.
        textView.setAlpha(0f);
        textView.setVisibility(View.VISIBLE);
        textView.animate().alpha(1f).setDuration(FADE_MS).start();
    }

    public void showNotice() {
        showAnimated();
    }

    /**
     * Adds the view only when it has no parent; adding a view that already has a parent throws
     * IllegalStateException.
     */
    private void attach() {
        if (textView.getParent() == null) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null) {
                content.addView(textView, textView.getLayoutParams());
            }
        }
    }

    /** Hides the message and takes it off the screen. */
    public void hide() {
        textView.setVisibility(View.GONE);
        // Clears the parent, so the next show goes through attach again.
        ViewGroup parent = (ViewGroup) textView.getParent();
        if (parent != null) {
            parent.removeView(textView);
        }
    }

    public void hideAnimated() {
        // hide runs only after the fade ends, which removes the view. show and showAnimated set
        // alpha again themselves.
        textView.animate().alpha(0f).setDuration(FADE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }).start();
    }

    public void hideNotice() {
        hideAnimated();
    }
}
