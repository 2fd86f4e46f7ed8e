/*
 * Builds and shows three alert dialogs: a help page, a disconnect confirmation and a Wi-Fi
 * security warning. Each is wired to small listener classes that receive this manager and either
 * act on button clicks or style the dialog when it is shown. The security dialog's learn-more link
 * calls back into showHelpDialog, so the help page opens on top of it. One shared instance is
 * reached through getInstance.
 */
package com.lge.cam.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lge.cam.LayoutRes;
import com.lge.cam.StringIds;
import com.lge.cam.ViewIds;

public class DialogManager {

	DialogManager() {
		// Exists only to defeat instantiation.
	}
	
	/**
	 * SingletonHolder's field is created when that class is first initialized, which happens on
	 * the first call here, so the instance is built lazily and only once.
	 */
	public static DialogManager getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	final void showHelpDialog(Context context) {
		LayoutInflater inflater = LayoutInflater.from(context); 
        View contentView = inflater.inflate(LayoutRes.fragment_help_page_4, null);

        AlertDialog alert = new AlertDialog.Builder(context)
                .setPositiveButton(StringIds.sc_ok, new HelpDismissClickListener(this))
                .create();
        alert.setOnShowListener(new HelpShowListener(this, context));
        alert.setView(contentView);
        alert.show();
    }

	
	public void showDisconnectDialog(Activity activity, String disconnectText) {
		// The same text fills both placeholders of the description string.
		String message = activity.getString(StringIds.sc_disconn_desc, disconnectText, disconnectText);
		AlertDialog dialog = new AlertDialog.Builder(activity).
		setPositiveButton(StringIds.sc_leave, new DisconnectClickListener(this, activity)).
		setNegativeButton(StringIds.sc_cancel, new CancelOnClickListener(this)).
		setMessage(message).
		create();
		dialog.setOnShowListener(new DisconnectShowListener(this, activity));
		dialog.show();
	}

	public void showSecurityDialog(Context context, String dispName) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(LayoutRes.dialog_security, null);

		CheckBox checkBox = (CheckBox)view.findViewById(ViewIds.dont_show_again);
		// The box is reset to unchecked on every showing, so the don't-show-again choice starts
		// off each time and is stored only by a button press.
		checkBox.setChecked(false);
		checkBox.setOnClickListener(new EmptyClickListener(this));
		
		TextView learnmore = (TextView)view.findViewById(ViewIds.learn_more);
		learnmore.setOnClickListener(new HelpLinkClickListener(this, context));

		// Converts 24 dp to pixels for the current density, truncating the result; for example,
		// density 2.0 gives 48 px. This value is used as the left and right padding of the custom
		// view.
		int margin =(int) TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, (float)24, context.getResources().getDisplayMetrics() );

		// The dialog is not cancelable, so back cannot close it; only the two buttons can, and
		// both store the checkbox state first.
		AlertDialog dialog = new AlertDialog.Builder(context)
		.setTitle(StringIds.sc_security_alert_title)
		.setMessage(context.getString(StringIds.sc_security_alert_body, dispName))
		.setPositiveButton(StringIds.sc_security_alert_change_passwd, new ChangePasswordClickListener(this, checkBox, context))
		.setNegativeButton(StringIds.sc_later_security, new DontShowClickListener(this, checkBox))
		.setCancelable(false)
		.create();
		dialog.setOnShowListener(new SecurityShowListener(this, context));
		dialog.setView(view, margin, 0, margin, 0);
		dialog.show();
    }
}
