/*
 * Shows toast messages through two cached Toast instances, one at the default position and one
 * pinned top-left under the action bar, so a new message replaces the text of the current toast
 * instead of queueing another.
 */
package com.lge.vrplayer.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class VToast {


	private static Toast sToast = null;
	private static Toast sTopToast = null;
	
	public static void show(Context c, int strId) {
		show(c, strId, Toast.LENGTH_SHORT);
	}
	
	
	public static void show(Context c, int strId, int length) {
		if(c != null) {

			if(sToast == null
			) {
				sToast =  Toast.makeText(c, strId, length);
			} else {
				// A reused toast keeps the duration it was created with; only its text changes.
				sToast.setText(strId);
			}
			sToast.show();
		}
	}
	

	public static void showTop(Context c, int strId) {
		showTop(c, strId, Toast.LENGTH_SHORT, true);
	}
	
	public static void showTopNoReuse(Context c, int strId) {
		showTop(c, strId, Toast.LENGTH_SHORT, false);
	}
	
	public static void showTop(Context c, int strId, int length, boolean isReuse) {
		if(c != null) {
			if(sTopToast == null || !isReuse) {
				sTopToast =  Toast.makeText(c, strId, length);
			} else {
				sTopToast.setText(strId);
			}
			int toastYPos = 0;
			// The context must be an Activity because of this cast; with no action bar the toast
			// sits at the very top.
			ActionBar actionbar =  ((Activity)c).getActionBar();
			if(actionbar != null) {
				toastYPos = actionbar.getHeight();
			}
			sTopToast.setGravity(Gravity.START|Gravity.TOP, 0, toastYPos);
			sTopToast.show();
		}
	}
}
