package com.lge.gallery.util;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;

/** The lock screen's state. */
public final class KeyguardUtils {
    private KeyguardUtils() {
    }

    /** Whether the lock screen is up over the activity. */
    public static boolean isKeyguardLocked(Activity activity) {
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        return km != null && km.isKeyguardLocked();
    }
}
