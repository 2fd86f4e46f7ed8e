/*
 * Builds AlertDialogs that restyle their message when shown. create attaches this builder to the
 * dialog as its show listener, and onShow hands the shown dialog and the context kept from
 * construction to DialogStyler.
 */
package com.lge.gallery.rc.ui.ui2d;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lge.resources.DialogStyler;

/**
 * Builder for AlertDialog
 */
public class AlertDialogBuilder extends AlertDialog.Builder implements
           DialogInterface.OnShowListener {

    private Context context;

    public AlertDialogBuilder(Context context) {
        super(context);
        this.context = context;
    }

    public AlertDialogBuilder(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    public AlertDialog create() {
        AlertDialog dlg = super.create();
        // The listener needs the built dialog, so it is set after super.create(). Each dialog made
        // by this builder shares the same builder as its listener.
        dlg.setOnShowListener(this);
        return dlg;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        DialogStyler.applyMessageStyle(context, dialog);
    }
}
