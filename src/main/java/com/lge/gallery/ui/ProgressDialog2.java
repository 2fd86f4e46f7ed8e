/*
 * Shows one item's details in an AlertDialog that is built on the first show, with its message
 * composed from the ItemProvider's current item. reloadDetails moves the provider and, once the
 * dialog exists, rewrites its message; before the first show it only moves the position, which
 * show then picks up. A static field remembers the instance shown last so that dismissIfShowing
 * can close it from anywhere. On dismiss, the dialog clears that field, tells the close listener
 * and then the refresh listener, in that order.
 */
package com.lge.gallery.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.lge.gallery.data.core.DetailsConstants;
import com.lge.gallery.data.core.MediaDetails;
import com.lge.gallery.resources.Strings;

import java.util.Map;

/** The details dialog: the details (title, date, size, ...) of one item, as label: value lines. */
public class ProgressDialog2 {
    /** Told when the user closes the dialog. */
    public interface CloseListener {
        void onClose();
    }

    /**
     * The instance whose show ran last; a later show of another instance replaces it.
     */
    private static ProgressDialog2 sShowing;

    private final Activity activity;
    private final ItemProvider source;
    private AlertDialog dialog;
    private RefreshListener listener;
    private CloseListener closeListener;
    private int total;

    ProgressDialog2(Activity activity, ItemProvider source) {
        this.activity = activity;
        this.source = source;
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /** The number of items the details are asked for (the selected items of a list). */
    public void setTotal(int total) {
        this.total = total;
    }

    /** Shows the details of the item at index. */
    public void reloadDetails(int index) {
        // Before the first show the dialog is null, so only the position moves here.
        source.setPosition(index);
        if (dialog != null) {
            dialog.setMessage(describe());
        }
    }

    private String describe() {
        MediaDetails details = source.getItem();
        // With no details for the current item the message is empty.
        if (details == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Entries without a label or with a null value are skipped; with two kept entries the text
        // is "A: x\nB: y", and trim drops the last newline.
        for (Map.Entry<Integer, Object> e : details) {
            String label = DetailsConstants.getDetailsName(activity, e.getKey());
            if (label == null || e.getValue() == null) {
                continue;
            }
            sb.append(label).append(": ").append(e.getValue()).append('\n');
        }
        return sb.toString().trim();
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(Strings.details)
                    .setMessage(describe())
                    .setPositiveButton(Strings.sp_ok_NORMAL, null)
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    // Cleared only if it still points here, so dismissing an older dialog leaves a
                    // newer one reachable by dismissIfShowing.
                    if (sShowing == ProgressDialog2.this) {
                        sShowing = null;
                    }
                    if (closeListener != null) {
                        closeListener.onClose();
                    }
                    if (listener != null) {
                        listener.refresh();
                    }
                }
            });
        }
        // Later shows reuse the same dialog and keep its message; only reloadDetails changes it.
        sShowing = this;
        dialog.show();
    }

    public void hide() {
        if (dialog != null) {
            // Hiding does not dismiss, so no listener runs and sShowing keeps this instance.
            dialog.hide();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /** Closes whichever details dialog is showing. */
    public static void dismissIfShowing() {
        // Read once into a local, so the check and the call use the same instance.
        ProgressDialog2 showing = sShowing;
        if (showing != null) {
            showing.dismiss();
        }
    }
}
