package com.lge.gallery.pagestate;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import com.lge.gallery.data.core.MediaType;

/** Accessibility (talk-back) helper of the gallery screens. */
public class DeviceUtils {
    private final Context context;

    public DeviceUtils(Context context) {
        this.context = context;
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(
                Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isEnabled();
    }

    public boolean isEnabled() {
        return isAccessibilityEnabled(context);
    }

    /** Whether explore-by-touch is on: the screen reader speaks what a finger touches. */
    public boolean isTouchExplorationEnabled() {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(
                Context.ACCESSIBILITY_SERVICE);
        return am != null && am.isTouchExplorationEnabled();
    }

    /** Has the screen reader say the text, times times. */
    public void announce(String text, int times) {
        AccessibilityManager am = (AccessibilityManager) context.getSystemService(
                Context.ACCESSIBILITY_SERVICE);
        if (am == null || !am.isEnabled()) {
            return;
        }
        for (int i = 0; i < times; i++) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(text);
            am.sendAccessibilityEvent(event);
        }
    }

    /** What the screen reader says for a thumbnail: its kind, its date, and the extra text. */
    public static String getContentDescription(Context context, int mediaType, long dateMs,
            int count, String extra) {
        StringBuilder sb = new StringBuilder(mediaType == MediaType.MEDIA_TYPE_VIDEO ? "Video" : "Picture");
        if (count > 1) {
            sb.append(" (").append(count).append(')');
        }
        if (dateMs > 0) {
            sb.append(", ").append(DateUtils.formatDateTime(context, dateMs,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        }
        if (extra != null && !extra.isEmpty()) {
            sb.append(", ").append(extra);
        }
        return sb.toString();
    }

    /** Says whether the item was checked (state 2) or unchecked (3). */
    public void updateCheckState(com.lge.gallery.data.core.MediaItem item, int state) {
        String title = item == null ? "" : item.getTitle();
        announce((title == null ? "" : title + ", ") + (state == 2 ? "checked" : "not checked"), 1);
    }
}
