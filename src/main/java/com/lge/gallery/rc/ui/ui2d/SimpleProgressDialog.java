/*
 * A ProgressDialog that hides the platform dialog's percentage and count labels through
 * reflection, styles its message when shown, and can keep the screen on while visible. The wake
 * lock is created in onCreate only when keepScreenOn was passed as true. onShow and onDismiss then
 * acquire and release it through setKeepScreenOn.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import com.lge.resources.DialogStyler;

/**
 * Simple progress dialog.
 */
public class SimpleProgressDialog extends ProgressDialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {
    private final static String TAG = "SimpleProgressDialog";

    private Context context;
    private final boolean keepScreenOn;
    private PowerManager.WakeLock wakeLock = null;

    /**
     * Constructor
     * 
     * @param context
     */
    public SimpleProgressDialog(Context context) {
        super(context);
        this.context = context;
        keepScreenOn = false;
    }

    /**
     * Constructor
     *
     * @param context
     * @param theme
     */
    public SimpleProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        keepScreenOn = false;
    }

    /**
     * Constructor
     * 
     * @param context
     * @param keepScreenOn screen on option
     */
    public SimpleProgressDialog(Context context, boolean keepScreenOn) {
        super(context);
        this.context = context;
        this.keepScreenOn = keepScreenOn;
    }

    private void setHiddenFieldVisibility(String fieldName, int visibility) {
        try {
            // The public TextView.setVisibility is looked up reflectively and invoked on the
            // matched field's value.
            Method visibilitySetter = TextView.class.getMethod("setVisibility", int.class);

            // Searches only fields declared directly in the immediate superclass: ProgressDialog
            // for this class, or this class for any subclass of it.
            Field[] fields = getClass().getSuperclass().getDeclaredFields();
            for (Field f : fields) {
                // The name match ignores case and stops at the first matching field.
                if (f.getName().equalsIgnoreCase(fieldName)) {
                    f.setAccessible(true);
                    visibilitySetter.invoke((((TextView) f.get(this))), visibility);
                    break;
                }
            }
        } catch (Exception e) {
            // A missing field, a null value or a value that is not a TextView lands here; the
            // label keeps its visibility and only a warning is logged.
            Log.w(TAG, "fail to set visibility for field name " + fieldName);
        }
    }

    /**
     * Set screen on mode
     *
     * @param aOn
     */
    public void setKeepScreenOn(boolean aOn) {
        // Does nothing before onCreate has made the lock, and nothing when the dialog was built
        // without keepScreenOn, so callers may call it at any time.
        if (wakeLock == null || !keepScreenOn) {
            return;
        }

        if (aOn) {
            wakeLock.acquire();
            Log.i(TAG, "setKeepScreenOn, acquire WakeLock");
        } else {
            // Release runs only while the lock is held, so a dismiss that was never preceded by a
            // show does not throw.
            if (wakeLock.isHeld()) {
                wakeLock.release();
                Log.i(TAG, "setKeepScreenOn, release WakeLock");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The labels are hidden after super.onCreate, which builds the dialog's views.
        setHiddenFieldVisibility("mProgressPercent", View.GONE);
        setHiddenFieldVisibility("mProgressNumber", View.GONE);
        // Any show or dismiss listener a caller set earlier is replaced here. One set after
        // onCreate would replace these and skip the styling and wake lock handling.
        setOnShowListener(this);
        setOnDismissListener(this);

        if (keepScreenOn) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the screen on, possibly dimmed, for as long as it is
            // held.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, TAG);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (keepScreenOn) {
            setKeepScreenOn(false);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogStyler.applyMessageStyle(context, dialog);
        if (keepScreenOn) {
            setKeepScreenOn(true);
        }
    }
}
