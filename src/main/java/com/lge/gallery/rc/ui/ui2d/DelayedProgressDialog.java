package com.lge.gallery.rc.ui.ui2d;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.lge.gallery.resources.LayoutRes;
import com.lge.gallery.resources.ResourceIds;

/**
 * Spinner dialog that checks itself once a second and dismisses itself on a cancel request or
 * after timeoutMillis.
 */
public class DelayedProgressDialog extends ProgressDialog {
    long startTime = 0;
    /**
     * With the default 0 the first check, about 1000 ms after show, dismisses.
     */
    long timeoutMillis = 0;
    private CancelChecker cancelChecker = null;

    /**
     * Creates a dialog window that uses the loading dialog style.
     *
     * @param context The Context the Dialog is to run in.
     */
    public DelayedProgressDialog(Context context) {
        this(context, ResourceIds.LoadingDialog);
    }

    /**
     * Creates a dialog window that uses a custom dialog style.
     *
     * @param context The Context the Dialog is to run in.
     * @param theme   A style resource describing the theme to use for the window.
     */
    public DelayedProgressDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Checks periodically whether the dialog should be dismissed.
     */
    final Handler handler = new DialogDismissHandler(this);

    /**
     * DialogDismissHandler matches the literal 1, so keep both values equal.
     */
    private static final int CHECK_MESSAGE = 1;

    /**
     * With no checker this is always false, and only the timeout can end the dialog.
     */
    final boolean isCancelRequested() {
        return (cancelChecker != null) ? cancelChecker.isCancelRequested() : false;
    }

    public void setTimeoutMillis(long millis) {
        this.timeoutMillis = millis;
    }

    public void setCancelChecker(CancelChecker checker) {
        this.cancelChecker = checker;
    }

    @Override
    public void show() {
        // Start time uses uptimeMillis, the same clock the handler compares against.
        startTime = SystemClock.uptimeMillis();
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The back key cannot close it; only a cancel request or the timeout does.
        setCancelable(false);
        super.show();
        // ProgressDialog builds its own layout while show() runs, so the custom layout has to be
        // set after super.show().
        setContentView(LayoutRes.loader);
        handler.sendEmptyMessageDelayed(CHECK_MESSAGE, 1000);
    }
}
