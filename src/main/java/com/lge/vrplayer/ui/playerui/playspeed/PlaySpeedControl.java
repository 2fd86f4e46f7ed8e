/*
 * Builds a speed panel with a plus button, a minus button and a label, adds it hidden to the given
 * parent, and holds a playback speed in tenths. Clicks go to SpeedClickListener, and held buttons
 * go to SpeedRepeatListener, which forwards to that same click listener. Both paths change the
 * value only through setSpeed, which rounds it, relabels the panel, updates which buttons are
 * enabled and reports the value to the SpeedChangeListener. The views are built in the
 * constructor, so show, hide and setSpeed work straight after it.
 */
package com.lge.vrplayer.ui.playerui.playspeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.ui.imagebutton.RepeatListener;
import com.lge.vrplayer.ui.imagebutton.RepeatingImageButton;
import com.lge.vrplayer.util.Logger;

import java.util.Locale;

public class PlaySpeedControl {
	private static final String TAG = "SpeedCtrlUIProc";

	private static final float SPEED_STEP = 0.1f;
	private static final int REPEAT_DELAY_MS = 500;
	private static final float MAX_SPEED = 2.0f;
	private static final float MIN_SPEED = 0.5f;

	private boolean initialized = false;

	private RelativeLayout parentView;

	/**
	 * Package-visible so that SpeedClickListener can read it directly, but it is written only
	 * through setSpeed or resetSpeed, so it always holds a value rounded to tenths.
	 */
	float speed = 1.0f;
	private Context context;

	private RelativeLayout speedLayout;
	private RepeatingImageButton plusButton;
	private RepeatingImageButton minusButton;
	private TextView speedText;

	private SpeedChangeListener speedListener;
	/**
	 * Package-visible so that SpeedRepeatListener can send repeat ticks to the same step logic as
	 * a click.
	 */
	View.OnClickListener buttonClickListener = new SpeedClickListener(this);
	private RepeatListener repeatListener = new SpeedRepeatListener(this);

	public PlaySpeedControl(Context context, RelativeLayout parentView, 
			SpeedChangeListener speedListener) {
		this.context = context;
		this.parentView = parentView;
		this.speedListener = speedListener;

		// The views are inflated once here, so the null checks in show, hide and setSpeed only
		// matter if inflation failed.
		initView();
	}

	/**
	 * Exact float equality is reliable here because setSpeed rounds to tenths, and 20/10 and 5/10
	 * give exactly 2.0f and 0.5f; at 1.0, after resetSpeed, both buttons are enabled.
	 */
	private void updateButtonStates() {
		if (speed == MAX_SPEED) {
			plusButton.setEnabled(false);
			minusButton.setEnabled(true);
		} else if (speed == MIN_SPEED) {
			plusButton.setEnabled(true);
			minusButton.setEnabled(false);
		} else {
			plusButton.setEnabled(true);
			minusButton.setEnabled(true);
		}
	}

	private void initView() {
		if (initialized) {
			Logger.debug(TAG, "already init");
		} else {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			speedLayout = (RelativeLayout) layoutInflater.inflate(LayoutIds.videospeedctrl, null);
			plusButton = (RepeatingImageButton) speedLayout
					.findViewById(ViewIds.PlaySpeedPlusImgBtn);
			minusButton = (RepeatingImageButton) speedLayout
					.findViewById(ViewIds.PlaySpeedMinusImgBtn);
			plusButton.setOnClickListener(buttonClickListener);
			minusButton.setOnClickListener(buttonClickListener);
			// The same repeat listener and the same REPEAT_DELAY_MS argument go to both buttons;
			// the listener tells plus from minus by view id.
			plusButton.setRepeatListener(repeatListener, REPEAT_DELAY_MS);
			minusButton.setRepeatListener(repeatListener, REPEAT_DELAY_MS);
			speedText = (TextView) speedLayout.findViewById(ViewIds.PlaySpeedIndex);
			// Starts GONE, so adding it to the parent shows nothing until show() is called.
			speedLayout.setVisibility(View.GONE);

			parentView.addView(speedLayout);
			initialized = true;
		}
	}

	public void show() {
		if (speedLayout != null) {
			speedLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Example: the value 1.25f becomes 12.5, Math.round gives 13, and 13/10 stores 1.3f. The
	 * label, the button states and the listener all see that rounded value, not the argument.
	 */
	public void setSpeed(float speed) {
		// round to one decimal place
		this.speed = (float) Math.round(speed * 10) / 10;
		if (speedText != null) {
			StringBuffer sb = new StringBuffer();
			// Uses the default locale, so the text reads "x1.3" in most locales but "x1,3" where a
			// comma is the decimal separator.
			sb.append("x").append(String.format(Locale.getDefault(), "%.1f", this.speed));
			speedText.setText(sb);
		}
		updateButtonStates();

		if (speedListener != null) {
			speedListener.onSpeedChanged(this.speed);
		}
	}

	public void hide() {
		if (speedLayout != null) {
			speedLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns to 1.0 and refreshes the label and buttons, but unlike setSpeed it does not call the
	 * SpeedChangeListener.
	 */
	public void resetSpeed() {
		speed = 1.0f;
		if (speedText != null) {
			StringBuffer sb = new StringBuffer();
			sb.append("x").append(String.format(Locale.getDefault(), "%.1f", speed));
			speedText.setText(sb);
		}
		updateButtonStates();
	}

	public float getSpeed() {
		return speed;
	}

}
