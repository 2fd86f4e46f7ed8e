/*
 * Acts as a ListPreference whose dialog title is a custom two-line header. setPrimaryText and
 * setSecondaryText only store the strings. onPrepareDialogBuilder applies them while the dialog is
 * being built, so text set after that shows up only in a later build. refreshDialog re-shows an
 * open dialog and tells listeners that the preference changed.
 */
package com.lge.cmsettings.preference;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lge.cmsettings.ColorResources;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.ViewIdResources;

public class DoubleTitleListPreference extends ListPreference {
	private final String TAG = "CMSettings";

	public DoubleTitleListPreference(Context context) {
		this(context,null);
		DebugLog.debug("CMSettings", "");
	}

	public DoubleTitleListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		DebugLog.debug("CMSettings", "");
	}

	private TextView titleView;
	private TextView subtitleView;
	private View divider;
	private String primaryText = null;
	private String secondaryText = null;

	/**
	 * If the dialog is on screen, it is dismissed and the same dialog object is shown again, and
	 * notifyChanged then asks the preference list to rebind its row.
	 */
	public void refreshDialog() {
		DebugLog.debug("CMSettings", "");
		Dialog dialog = getDialog();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog.show();
		}
		super.notifyChanged();
	}

	public void setPrimaryText(String text){
		primaryText = text;
	}

	public void setSecondaryText(String text){
		secondaryText = text;
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		super.onPrepareDialogBuilder(builder);	

		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The title is inflated with no parent view, and setCustomTitle then takes the place of
		// the builder's default title.
		View titleView = inflater.inflate(LayoutRes.dialog_title_secondlines, null);
		builder.setCustomTitle(titleView);	

		// The local titleView hides the field of the same name, so this.titleView is the field,
		// which is reassigned on each build.
		this.titleView = (TextView)titleView.findViewById(ViewIdResources.title);
		// When no text was set, the title and subtitle keep whatever text the layout gives them.
		if(this.titleView != null && primaryText != null){
			this.titleView.setText(primaryText);
		}	

		subtitleView = (TextView)titleView.findViewById(ViewIdResources.subtitle);
		if(subtitleView != null && secondaryText != null){
			subtitleView.setText(secondaryText);
		}	

		divider =titleView.findViewById(ViewIdResources.view);
		if(this.titleView != null){
			// The background is applied whenever the title view exists, even when primaryText is
			// null.
			this.titleView.setBackgroundResource(ColorResources.double_title_background);
		}	

		if(divider != null){
			divider.setVisibility(View.GONE);
		}	
	}

	@Override
	protected void showDialog(Bundle state) {
		super.showDialog(state);
	}
}
