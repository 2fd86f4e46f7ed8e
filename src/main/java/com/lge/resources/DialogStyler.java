/*
 * Restyles the message area of an already built dialog: it reads the dialog's private alert
 * controller by reflection, then sets the message text appearance, line spacing and scroll view
 * padding, and limits button text to two lines. When any of the looked-up private fields is
 * missing, it instead finds the message view of a ProgressDialog through its window by the
 * platform message id. Access failures are only printed, leaving any styling already applied in
 * place.
 */
package com.lge.resources;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import java.lang.reflect.Field;

public class DialogStyler {

    /**
     * The three standard button slots that get the line limit; order does not matter since each
     * slot is handled on its own.
     */
    private static final int[] buttonIds = {AlertDialog.BUTTON_POSITIVE, //
            AlertDialog.BUTTON_NEGATIVE, //
            AlertDialog.BUTTON_NEUTRAL};

    /**
     * Applies one max line count to each button slot, skipping any slot for which getButton
     * returns null, such as a dialog built without a neutral button.
     */
    private static void setButtonMaxLines(AlertDialog dialog, int lines) {
        for (final int bid : buttonIds) {
            if (null != dialog.getButton(bid)) {
                dialog.getButton(bid).setMaxLines(lines);
            }
        }
    }

    /**
     * getDeclaredField looks only at the exact runtime class and not its superclasses, so the
     * first branch runs only when the dialog's own class declares mAlert; a NoSuchFieldException
     * at any of the three lookups sends control to the ProgressDialog branch.
     */
    public static void applyMessageStyle(final Context ctx, DialogInterface dialog) {
        Class<?> ctr = dialog.getClass();
        TextView messageView = null;
        Field field = null;
        Object alertController = null;

        try {
            field = ctr.getDeclaredField("mAlert");
            field.setAccessible(true);
            alertController = field.get(dialog);
            // The message and scroll views are fields of the controller, so the later lookups must
            // search the controller's class, not the dialog's.
            ctr = alertController.getClass();
            field = ctr.getDeclaredField("mMessageView");
            field.setAccessible(true);
            messageView = (TextView) field.get(alertController);
            messageView.setTextAppearance(ctx, StyleResources.TypeD03SP);
            // Adds 4.5dp of extra space between lines, converted to pixels by screen density, with
            // the multiplier left at 1.0; for example, a density of 2.0 gives 9 extra pixels per
            // line.
            messageView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f,
                    ctx.getResources().getDisplayMetrics()), 1.0f);

            field = ctr.getDeclaredField("mScrollView");
            field.setAccessible(true);
            ScrollView scrollView = (ScrollView) field.get(alertController);
            // One dimension serves as both top and bottom padding, and side padding is set to
            // zero, replacing whatever padding the scroll view had.
            scrollView.setPadding(0, ctx.getResources().getDimensionPixelOffset(DimenIds.dialog_message_top_bottom_padding), 0, ctx
                    .getResources().getDimensionPixelOffset(DimenIds.dialog_message_top_bottom_padding));

            // Only AlertDialog has getButton, so other dialog types skip the button line limit.
            if (dialog instanceof AlertDialog) {
                /* The maximum number of lines of text for the button. */
                setButtonMaxLines((AlertDialog) dialog, 2);
            }
        } catch (NoSuchFieldException e) {
            // No alert controller fields: style the message of a ProgressDialog instead.
            ProgressDialog progressDialog = (ProgressDialog) dialog;
            // Here the message view is found by the platform message id in the window's view tree,
            // not through a field.
            Window window = progressDialog.getWindow();
            View view = window.getDecorView();
            messageView = (TextView) view.findViewById(android.R.id.message);
            messageView.setTextAppearance(ctx, StyleResources.TypeD03SP);
            messageView.setLineSpacing(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.5f,
                    ctx.getResources().getDisplayMetrics()), 1.0f);
        } catch (IllegalAccessException e) {
            // Styling done before the failing step stays, and the remaining steps are skipped.
            e.printStackTrace();
        }
    }

}
