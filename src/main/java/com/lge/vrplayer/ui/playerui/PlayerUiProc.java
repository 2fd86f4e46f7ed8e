/*
 * Builds and drives a video player's on-screen controls inside a given root layout and reports
 * user actions to a PlayerControlCallback. init must run once before most methods have any effect:
 * it inflates the controller into the uiroot view, looks up the controls and wires them to small
 * forwarder objects (click, seek, repeat, speed) that call back into this class or straight to the
 * callback. Afterwards the player pushes state in through updateTime, setProgress,
 * setBufferProgress, setPlayState and the show/hide methods. Dialogs, the volume overlay, the mini
 * control layer and the touch-lock buttons are switched by visibility.
 */
package com.lge.vrplayer.ui.playerui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lge.vrplayer.Dimen;
import com.lge.vrplayer.DrawableIds;
import com.lge.vrplayer.ViewIds;
import com.lge.vrplayer.LayoutIds;
import com.lge.vrplayer.StringRes;
import com.lge.vrplayer.ui.imagebutton.RepeatingImageButton;
import com.lge.vrplayer.ui.playerui.VerticalSeekBar.VerticalSeekBar;
import com.lge.vrplayer.ui.playerui.playspeed.PlaySpeedControl;
import com.lge.vrplayer.ui.playerui.playspeed.SpeedChangeListener;
import com.lge.vrplayer.util.Logger;
import com.lge.vrplayer.util.TalkbackUtil;
import com.lge.vrplayer.util.VideoUtil;

import java.util.Formatter;
import java.util.Locale;

public class PlayerUiProc {

	private static final String TAG = "PlayerUIProc";
	/**
	 * Passed to the rewind and fast-forward buttons as their repeat delay while held.
	 */
	private static final int SEEK_STEP_MS = 500;
	private static final int HOUR_MS = 3600000;

	/**
	 * Used only by formatTime; the Formatter writes into this builder, so both are created lazily
	 * and reused across calls.
	 */
	private StringBuilder timeBuilder;
	private Formatter timeFormatter;

	/* Common */
	private boolean initialized = false;

	/**
	 * Package-private so the listener classes in this package can reach it, such as
	 * DialogShowListener styling cannotPlayDialog.
	 */
	Context context;
	private RelativeLayout rootView;

	/* UI Components */
	private RelativeLayout controllerRoot;
	private ImageButton pauseButton;
	private ImageButton touchLockButton;
	private ImageButton touchUnlockButton;
	private LinearLayout volumeNaviLayout;
	ProgressDialog progressDialog;
	AlertDialog errorDialog;
	AlertDialog cannotPlayDialog;
	private ImageButton soundButton;
	private TextView totalTimeText;
	private TextView currentTimeText;
	private SeekBar progressBar;
	private RelativeLayout controlLayerMini;
	private SeekBar progressMini;
	private TextView currentTimeMini;
	private TextView totalTimeMini;
	private RelativeLayout indexContainer;
	private TextView videoIndexText;
	private RelativeLayout subtitleContainer;
	private RelativeLayout playSpeedContainer;
	private RelativeLayout volumeContainerClean;
	private RelativeLayout volumeContainerNormal;
	private LinearLayout mediaButtonLayout;
	private RelativeLayout mediaButtonView;
	private View buttonSpace1;
	private View buttonSpace2;
	private View buttonSpace3;
	private View buttonSpace4;
	private RepeatingImageButton rewButton;
	/**
	 * Package-private so RepeatButtonListener can tell forward from backward by comparing the
	 * source view with it.
	 */
	RepeatingImageButton ffwdButton;

	private ImageView volumeIcon;
	private VerticalSeekBar volumeGestureBar;
	private RelativeLayout bufferingProgress;
	private TextView finetuneText;
	/**
	 * True after showController and false after hideController; it decides which container holds
	 * the volume overlay and whether the mini layer and the lock button show.
	 */
	private boolean controllerShown;
	/**
	 * Play state the pause button shows; toggled by its click and set by setPlayState and init.
	 */
	private boolean playVisible = false;

	private PlaySpeedControl playSpeedController;

	/**
	 * Package-private so the forwarder classes can call it directly.
	 */
	PlayerControlCallback callback;

	public PlayerUiProc(Context context, RelativeLayout root, PlayerControlCallback callback) {
		this.context = context;
		this.rootView = root;
		this.callback = callback;
		// Created up front so isPreparing and dismissPreparing work before showPreparing; every
		// showPreparing call reconfigures this same dialog.
		progressDialog = new ProgressDialog(context);
	}

	/**
	 * A Handler built with no arguments binds to the looper of the constructing thread, so this
	 * object must be created on a looper thread for the delayed unlock hide to be delivered.
	 */
	private Handler hideHandler = new TouchUnlockHandler(this);
	/**
	 * Must match the case handled in TouchUnlockHandler, which hides the unlock button.
	 */
	private static final int TOUCH_UNLOCK_MESSAGE = 1;

	private void clearState() {
	}

	private String formatTime(int timeMs) {
		if (timeBuilder == null) {
			timeBuilder = new StringBuilder();
		}
		if (timeFormatter == null) {
			timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
		}
		// Integer division truncates: 3725000 ms gives 3725 s, so 5 s, 2 min and 1 h, formatted as
		// "1:02:05"; 65000 ms is under an hour and becomes "01:05".
		int seconds = (timeMs / 1000) % 60;
		int minutes = ((timeMs / 1000) / 60) % 60;
		int hours = (timeMs / 1000) / 3600;
		// The Formatter appends to the builder, so it is emptied first or the previous result
		// would prefix this one.
		timeBuilder.setLength(0);

		return ((3600000 <= timeMs) ? timeFormatter.format("%d:%02d:%02d", hours, minutes, seconds) : timeFormatter
				.format("%02d:%02d", minutes, seconds)).toString();
	}

	private void applyOrientation(int orientation) {
		boolean isLandscape = (Configuration.ORIENTATION_LANDSCAPE == orientation);
		// Outer spacers get weight 4 in landscape and 2 in portrait, inner ones 1, so the outer
		// gaps take 8/10 of the spacer width in landscape (4:1:1:4) and 4/6 in portrait (2:1:1:2).
		LinearLayout.LayoutParams lpButtonSpaceL = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
				isLandscape ? 4 : 2);
		LinearLayout.LayoutParams lpButtonSpaceS = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT,
				1);

		// Null before init; the four spacers are looked up together, so the first one stands for
		// all of them.
		if (buttonSpace1 != null) {
			buttonSpace1.setLayoutParams(lpButtonSpaceL);
			buttonSpace2.setLayoutParams(lpButtonSpaceS);
			buttonSpace3.setLayoutParams(lpButtonSpaceS);
			buttonSpace4.setLayoutParams(lpButtonSpaceL);
		}

		if (touchUnlockButton != null) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) touchUnlockButton.getLayoutParams();
			int controllerBGMarginSide = context.getResources().getDimensionPixelSize(Dimen.controller_bg_marginside);
			int controllerMarginBottom = context.getResources().getDimensionPixelSize(Dimen.controller_margin_bottom);
			// navigation_bar_height is the platform's own dimen, looked up by name in the android
			// package.
			int barHeight = context.getResources().getDimensionPixelSize(
					context.getResources().getIdentifier("navigation_bar_height", "dimen", "android"));

			// The navigation bar's height is added to the right margin in landscape and to the
			// bottom margin in portrait.
			if (isLandscape) {
				params.bottomMargin = controllerMarginBottom;
				params.rightMargin = controllerBGMarginSide + barHeight;
			} else {
				params.bottomMargin = controllerMarginBottom + barHeight;
				params.rightMargin = controllerBGMarginSide;
			}
			touchUnlockButton.setLayoutParams(params);
			touchUnlockButton.requestLayout();
		}
	}

	private void swapVolumeContainer() {
		// Both containers are emptied before one gets the overlay, because a View can have only
		// one parent and addView throws while it is still attached elsewhere. A visible controller
		// takes the overlay into its own container; otherwise it goes to the clean one on the
		// root.
		if (controllerShown) {
			volumeContainerNormal.removeAllViews();
			volumeContainerNormal.requestLayout();

			volumeContainerClean.removeAllViews();
			volumeContainerClean.requestLayout();

			volumeContainerNormal.addView(volumeNaviLayout);
			volumeContainerNormal.requestLayout();
		} else {
			volumeContainerNormal.removeAllViews();
			volumeContainerNormal.requestLayout();

			volumeContainerClean.removeAllViews();
			volumeContainerClean.requestLayout();

			volumeContainerClean.addView(volumeNaviLayout);
			volumeContainerClean.requestLayout();
		}
	}

	public void showController() {
		// controllerRoot is null before init, so show and hide do nothing until then.
		if (initialized) {
			controllerRoot.setVisibility(View.VISIBLE);
			controllerShown = true;
			swapVolumeContainer();
		}
	}

	public void setPlaySpeed(float speed) {
		if (playSpeedController != null) {
			playSpeedController.setSpeed(speed);
		}
	}

	public void onOrientationChanged(int orientation) {
		applyOrientation(orientation);
	}

	public void updateTime(int current, int total) {
		// A value of -1 leaves that side untouched. The total also updates the mini layer's max
		// and text, but the mini progress itself is moved only by setProgress.
		if (total != -1) {
			totalTimeText.setText(formatTime(total));
			progressBar.setMax(total);
			if (progressMini != null) {
				progressMini.setMax(total);
			}

			// The spoken duration is refreshed only while TalkBack is on.
			if (TalkbackUtil.isTalkbackOn(context)) {
				totalTimeText.setContentDescription(TalkbackUtil.formatDurationSpoken(total, context));
			}

			if (totalTimeMini != null) {
				totalTimeMini.setText(formatTime(total));
			}
		}

		if (current != -1) {
			currentTimeText.setText(formatTime(current));
			progressBar.setProgress(current);

			if (TalkbackUtil.isTalkbackOn(context)) {
				currentTimeText.setContentDescription(TalkbackUtil.formatDurationSpoken(current, context));
			}
		}
	}

	public void announceTime(int duration, String title) {
		StringBuffer text = new StringBuffer();
		// A null title leaves just the leading space and the duration text.
		if (title != null) {
			text.append(title);
		}
		text.append(" ").append(TalkbackUtil.formatDurationText(context, duration));

		// The announcement goes out through the pause button; before init nothing is announced.
		if (pauseButton != null) {
			pauseButton.announceForAccessibility(text.toString());
		}
	}

	public void showBuffering(Context context) {
		Logger.debugCalled(TAG);
		// The callback fires only on the hidden-to-visible change, so repeated calls while
		// buffering notify it once.
		if (bufferingProgress != null && bufferingProgress.getVisibility() != View.VISIBLE) {
			bufferingProgress.setVisibility(View.VISIBLE);
			callback.onBufferingVisible();
		}
	}

	public void updateVolumeIcon(AudioManager audioManager) {
		// Refreshed only while the volume overlay is visible. Bluetooth wins over a wired headset,
		// which wins over the speaker; wired and speaker switch to a mute icon at music volume 0,
		// and the Bluetooth icon has no mute form.
		if (volumeNaviLayout != null && volumeNaviLayout.getVisibility() == View.VISIBLE && volumeIcon != null) {
			if (isBluetoothHeadset(audioManager)) {
				volumeIcon.setImageResource(DrawableIds.ic_btheadset_top);
			} else if (isWiredHeadset(audioManager)) {
				if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
					volumeIcon.setImageResource(DrawableIds.ic_earjack_mute_top);
				} else {
					volumeIcon.setImageResource(DrawableIds.ic_earjack_top);
				}
			} else if (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
				volumeIcon.setImageResource(DrawableIds.ic_volume_mute_top);
			} else {
				volumeIcon.setImageResource(DrawableIds.ic_volume_top);
			}
		}
	}

	public void attachView(View surface) {
		if (surface != null) {
			// The surface's parent must be a RelativeLayout or the cast throws. All of that
			// parent's children are removed, not just the surface. Before init there is no
			// subtitle container, so the surface ends up detached and not added anywhere.
			RelativeLayout parent = (RelativeLayout) surface.getParent();
			if (parent != null) {
				parent.removeAllViewsInLayout();
				parent.requestLayout();
			}
			if (subtitleContainer != null) {
				subtitleContainer.addView(surface);
			}
		}
	}

	public void setTitle3(String str) {
		// The same text goes to both the fine-tune label and the mini layer's current time.
		if (finetuneText != null) {
			finetuneText.setText(str);
		}
		if (currentTimeMini != null) {
			currentTimeMini.setText(str);
		}
	}

	public void init(boolean playing) {
		// Runs once; later calls log and return, keeping the first wiring.
		if (initialized) {
			Logger.debug(TAG, "already init");
			return;
		}

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// rootView must contain uiroot; otherwise controllerRoot stays null and the lookups below
		// fail.
		RelativeLayout uiroot = (RelativeLayout) rootView.findViewById(ViewIds.uiroot);
		if (uiroot != null) {
			controllerRoot = (RelativeLayout) inflater.inflate(LayoutIds.mediacontroller, null);
			uiroot.addView(controllerRoot);
		}

		subtitleContainer = (RelativeLayout) controllerRoot.findViewById(ViewIds.subtitle_mediacontroller_container);

		playSpeedContainer = (RelativeLayout) controllerRoot.findViewById(ViewIds.playspeed_container);

		mediaButtonLayout = (LinearLayout) controllerRoot.findViewById(ViewIds.mediabutton_layout);

		mediaButtonView = (RelativeLayout) inflater.inflate(LayoutIds.mediabutton, null);
		// Added before the button lookups below, so controls from this layout can be found through
		// controllerRoot.findViewById.
		mediaButtonLayout.addView(mediaButtonView);

		pauseButton = (ImageButton) controllerRoot.findViewById(ViewIds.pause);
		pauseButton.setOnClickListener(clickListener);
		// Called after pauseButton is assigned, since setPlayState does nothing while it is null.
		setPlayState(playing);

		rewButton = (RepeatingImageButton) controllerRoot.findViewById(ViewIds.rew);
		// Both buttons share one listener, which tells them apart by comparing the source view
		// with ffwdButton.
		rewButton.setRepeatListener(repeatListener, SEEK_STEP_MS);
		ffwdButton = (RepeatingImageButton) controllerRoot.findViewById(ViewIds.ffwd);
		ffwdButton.setRepeatListener(repeatListener, SEEK_STEP_MS);

		if (VideoUtil.isSupportedOperator()) {
			rewButton.setImageResource(DrawableIds.player_control_icon_prev_nor);
			ffwdButton.setImageResource(DrawableIds.player_control_icon_next_nor);
		}

		soundButton = (ImageButton) controllerRoot.findViewById(ViewIds.sound_image);
		soundButton.setOnClickListener(clickListener);

		progressBar = (SeekBar) controllerRoot.findViewById(ViewIds.mediacontroller_progress);
		progressBar.setOnSeekBarChangeListener(seekListener);
		progressBar.setSecondaryProgress(0);
		// Below Android M the thumb drawable is set explicitly.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			progressBar.setThumb(context.getDrawable(DrawableIds.scrubber_control_normal_holo));
		}

		currentTimeText = (TextView) controllerRoot.findViewById(ViewIds.time_current);
		totalTimeText = (TextView) controllerRoot.findViewById(ViewIds.time);

		buttonSpace1 = controllerRoot.findViewById(ViewIds.button_space1);
		buttonSpace2 = controllerRoot.findViewById(ViewIds.button_space2);
		buttonSpace3 = controllerRoot.findViewById(ViewIds.button_space3);
		buttonSpace4 = controllerRoot.findViewById(ViewIds.button_space4);

		playVisible = playing;

		playSpeedController = new PlaySpeedControl(context, playSpeedContainer, speedListener);

		touchLockButton = (ImageButton) rootView.findViewById(ViewIds.touch_lock);
		touchLockButton.setOnClickListener(clickListener);

		touchUnlockButton = (ImageButton) rootView.findViewById(ViewIds.touch_unlock);
		touchUnlockButton.setOnClickListener(clickListener);

		volumeNaviLayout = (LinearLayout) rootView.findViewById(ViewIds.volumenaviroot);
		volumeIcon = (ImageView) rootView.findViewById(ViewIds.volume_gesture_top);
		volumeGestureBar = (VerticalSeekBar) rootView.findViewById(ViewIds.volume_gesture_level);
		// Volume scale 0 to 15 with the bar at 10 until setVolumeLevel moves it.
		volumeGestureBar.setMax(15);
		volumeGestureBar.setProgress(10);

		volumeContainerClean = (RelativeLayout) rootView.findViewById(ViewIds.volume_container_clean);
		volumeContainerNormal = (RelativeLayout) controllerRoot.findViewById(ViewIds.volume_container_normal);

		finetuneText = (TextView) rootView.findViewById(ViewIds.finetune_text);
		finetuneText.setText("00");
		finetuneText.setVisibility(View.GONE);

		controlLayerMini = (RelativeLayout) rootView.findViewById(ViewIds.control_layer_mini);

		progressMini = (SeekBar) rootView.findViewById(ViewIds.mediacontroller_progress_mini);
		currentTimeMini = (TextView) rootView.findViewById(ViewIds.time_current_mini);
		totalTimeMini = (TextView) rootView.findViewById(ViewIds.time_total_mini);

		indexContainer = (RelativeLayout) controllerRoot.findViewById(ViewIds.index_container);
		videoIndexText = (TextView) controllerRoot.findViewById(ViewIds.video_index);

		// These calls need the views looked up above, so they come last.
		hideVolumeNavi();
		applyOrientation(context.getResources().getConfiguration().orientation);
		bufferingProgress = (RelativeLayout) rootView.findViewById(ViewIds.buffering_progress);
		bufferingProgress.setVisibility(View.GONE);

		// Set only after every lookup, so show and hide stay inert until init finishes.
		// controllerShown is still false here, so the volume overlay starts in the clean
		// container.
		initialized = true;
		swapVolumeContainer();
	}

	public void hideController() {
		if (initialized) {
			controllerRoot.setVisibility(View.GONE);
			controllerShown = false;
			swapVolumeContainer();
		}
	}

	/**
	 * A null manager gives false; otherwise any bit of the mask set in the music stream's device
	 * bitmask counts as Bluetooth.
	 */
	public boolean isBluetoothHeadset(AudioManager audioManager) {
		// Bluetooth A2DP output devices
		return audioManager != null && ((audioManager.getDevicesForStream(AudioManager.STREAM_MUSIC) & 0x380) != 0);
	}

	public void showPreparing(Context context) {
		Logger.debugCalled(TAG);
		// setCancelable(false) keeps back presses and outside touches from closing the dialog, so
		// only the negative button and the key listener set below can react.
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.setIndeterminate(false);
		progressDialog.setMessage(context.getString(StringRes.preparing_playback));
		progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(StringRes.cancel), new CancelListener(this));
		progressDialog.setOnKeyListener(new PreparingKeyListener(this));
		// Each call re-applies the settings, shows the same dialog and then tells the callback.
		progressDialog.show();
		callback.onPreparingShown();
	}

	void onControlClick(View v) {
		int id = v.getId();
		if (id == ViewIds.pause) {
			// The flag is flipped before the callback, so it receives the new state; for example,
			// from paused (false) the callback gets true.
			playVisible = !playVisible;
			Logger.debug(TAG, "pause click mPlayVisible =" + playVisible);
			callback.onPlayPause(playVisible);
		} else if (id == ViewIds.sound_image) {
			callback.onSoundClick();
		} else if (id == ViewIds.touch_lock) {
			// Lock and unlock clicks count only while the button is visible; unlocking also hides
			// the unlock button at once instead of waiting for the timer.
			if (v.getVisibility() == View.VISIBLE) {
				callback.onTouchLockClick();
			}
		} else if (id == ViewIds.touch_unlock) {
			if (v.getVisibility() == View.VISIBLE) {
				callback.onTouchUnlockClick();
				hideTouchUnlock();
			}
		}
	}

	public void setPlayState(boolean playing) {
		if (pauseButton != null) {
			// The playing state shows the pause icon and the "pause" description, and the reverse
			// for paused; playVisible is updated too, so the next click toggles from the shown
			// state.
			pauseButton.setImageResource(playing ?
					DrawableIds.player_control_icon_pause_nor : DrawableIds.player_control_icon_play_nor);
			if (TalkbackUtil.isTalkbackOn(context)) {
				String play = context.getResources().getString(StringRes.play);
				String pause = context.getResources().getString(StringRes.pause);
				String description = playing ? pause : play;
				pauseButton.setContentDescription(description);
			}
			playVisible = playing;
		}
	}

	public void setBufferProgress(int progress) {
		Logger.debug(TAG, "Current buffering = " + progress);
		if (progressBar != null) {
			if (progress == 0) {
				progressBar.setSecondaryProgress(0);
			} else {
				// progress is a percentage scaled to the bar's max: with a max of 200000 ms, 25
				// gives a secondary progress of 50000.
				int percent = (int) (progressBar.getMax() * (progress / 100.0f));
				progressBar.setSecondaryProgress(percent);
			}
		}
		if (progressMini != null) {
			if (progress == 0) {
				progressMini.setSecondaryProgress(0);
			} else {
				int percent = (int) (progressMini.getMax() * (progress / 100.0f));
				progressMini.setSecondaryProgress(percent);
			}
		}
	}

	public void setVideoIndex(int videoIndex, int videoTotalCount) {
		if (videoIndexText != null) {
			// -1 for either value hides the index; 3 and 10 show "3 / 10".
			if ((videoIndex != -1) && (videoTotalCount != -1)) {
				videoIndexText
						.setText(String.format("%d / %d", videoIndex, videoTotalCount));
				indexContainer.setVisibility(View.VISIBLE);
			} else {
				indexContainer.setVisibility(View.GONE);
			}
		}
	}

	public boolean isWiredHeadset(AudioManager audioManager) {
		return audioManager != null && audioManager.isWiredHeadsetOn();
	}

	public void setProgress(int progress) {
		if (progressBar != null) {
			progressBar.setProgress(progress);
		}
		if (progressMini != null) {
			progressMini.setProgress(progress);
		}
	}

	public void setSpeedControlVisible(boolean visible) {
		if (playSpeedController != null) {
			if (visible) {
				playSpeedController.show();
			} else {
				playSpeedController.hide();
			}
		}
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setVolumeLevel(int volumeLevel) {
		// Ignored unless the volume overlay is visible.
		if (volumeNaviLayout != null && volumeNaviLayout.getVisibility() == View.VISIBLE
				&& volumeGestureBar != null) {
			volumeGestureBar.setProgress(volumeLevel);
		}
	}

	public void setPrevNextIcons(boolean isSingleItem) {
		// Only switches to the prev/next icons; false leaves the current icons. rewButton and
		// ffwdButton are null before init.
		if (isSingleItem) {
			rewButton.setImageResource(DrawableIds.player_control_icon_prev_nor);
			ffwdButton.setImageResource(DrawableIds.player_control_icon_next_nor);
		}
	}

	/**
	 * Field initialisers run before the constructor body, so these listeners exist before init
	 * hands them to the views.
	 */
	private com.lge.vrplayer.ui.imagebutton.RepeatListener repeatListener = new RepeatButtonListener(this);

	private SeekBar.OnSeekBarChangeListener seekListener = new SeekListener(this);

	private SpeedChangeListener speedListener = new SpeedChangeForwarder(this);

	private View.OnClickListener clickListener = new ClickForwarder(this);

	public boolean isControllerShown() {
		return controllerShown;
	}

	public void dismissPreparing() {
		Logger.debugCalled(TAG);
		// progressDialog is set in the constructor, so only its showing state needs checking.
		if (progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public boolean isBuffering() {
		return bufferingProgress != null && bufferingProgress.getVisibility() == View.VISIBLE;
	}

	public boolean isPreparing() {
		return progressDialog != null ? progressDialog.isShowing() : false;
	}

	public void hideBuffering() {
		Logger.debugCalled(TAG);
		if (bufferingProgress != null && bufferingProgress.getVisibility() == View.VISIBLE) {
			bufferingProgress.setVisibility(View.GONE);
		}
	}

	public void showErrorDialog() {
		// Each call builds a new dialog and replaces errorDialog, so dismissErrorDialog acts only
		// on the latest one.
		errorDialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(StringRes.VideoView_error_title))
				.setMessage(context.getString(StringRes.cannot_play_popup))
				.setCancelable(false)
				.setPositiveButton(context.getString(StringRes.sp_popupconfirmok_SHORT),
						new ErrorOkListener(this))
				.create();
		errorDialog.setOnShowListener(new ErrorShowListener(this));
		errorDialog.show();
	}

	public void showDisconnectDialog() {
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
				.setMessage("")
				.setCancelable(false)
				.setPositiveButton(context.getString(StringRes.sp_popupconfirmok_SHORT),
						new DisconnectOkListener(this));

		// The message depends on the app package and locale: Korean uses the string resource as
		// is, while other locales fill its format argument with HTML superscript markup, which
		// Html.fromHtml renders.
		if ("com.lge.lcm".equals(context.getPackageName())) {
			if (Locale.getDefault().toLanguageTag().equals("ko-KR")) {
				dialogBuilder.setMessage(StringRes.sp_cannot_play_video_discconnect_actioncam);
			} else {
				dialogBuilder.setMessage(Html.fromHtml(String.format(
						context.getString(StringRes.sp_cannot_play_video_discconnect_actioncam),
						"Action CAM<sup><small>LTE</small></sup>")));
			}
		} else {
			dialogBuilder.setMessage(StringRes.sp_cannot_play_video_discconnect_360cam);
		}
		// Kept in a field because DialogShowListener styles this dialog through
		// owner.cannotPlayDialog when it shows.
		cannotPlayDialog = dialogBuilder.create();
		cannotPlayDialog.setOnShowListener(new DialogShowListener(this));
		cannotPlayDialog.show();

	}

	public void dismissErrorDialog() {
		// The callback is told only when a showing dialog was actually dismissed.
		if (errorDialog != null && errorDialog.isShowing()) {
			errorDialog.dismiss();
			callback.onErrorDialogDismissed();
		}
	}

	public void resetSpeedControl() {
		if (playSpeedController != null) {
			playSpeedController.resetSpeed();
		}
	}

	public float getPlaySpeed() {
		// Normal speed, 1.0, until init creates the speed control.
		return playSpeedController != null ? playSpeedController.getSpeed() : 1.0f;
	}

	public boolean showVolumeNavi() {
		// Returns true only when this call turned the overlay from hidden to visible.
		boolean shown = false;
		if (volumeNaviLayout != null) {
			if (volumeNaviLayout.getVisibility() != View.VISIBLE) {
				volumeNaviLayout.setVisibility(View.VISIBLE);
				shown = true;
			}
		}
		return shown;
	}

	public void hideVolumeNavi() {
		if (volumeNaviLayout != null) {
			if (volumeNaviLayout.getVisibility() != View.GONE) {
				volumeNaviLayout.setVisibility(View.GONE);
			}
		}
	}

	public boolean showFinetune() {
		// Same contract as showVolumeNavi: true only on a hidden-to-visible change.
		boolean shown = false;
		if (finetuneText != null) {
			if (finetuneText.getVisibility() != View.VISIBLE) {
				finetuneText.setVisibility(View.VISIBLE);
				shown = true;
			}
		}

		return shown;
	}

	public void hideFinetune() {
		if (finetuneText != null) {
			if (finetuneText.getVisibility() == View.VISIBLE) {
				finetuneText.setVisibility(View.GONE);
			}
		}
	}

	public void showControlLayerMini() {
		if (controlLayerMini != null) {
			if (controlLayerMini.getVisibility() != View.VISIBLE) {
				// The mini layer is shown only while the full controller is hidden, so this method
				// never shows the two together.
				if (!isControllerShown()) {
					controlLayerMini.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	public void hideControlLayerMini() {
		if (controlLayerMini != null) {
			controlLayerMini.setVisibility(View.GONE);
		}
	}

	public void showTouchLock() {
		if (touchLockButton != null) {
			Logger.error(TAG, "prepareTouchLockButton");
			touchLockButton.setVisibility(View.VISIBLE);
		}
	}

	public void hideTouchLock() {
		if (touchLockButton != null) {
			Logger.error(TAG, "unPrepareTouchLockButton");
			// The lock button goes INVISIBLE and keeps its layout space, while the unlock button
			// goes GONE; init sets both buttons together, so one null check covers both.
			touchLockButton.setVisibility(View.INVISIBLE);
			touchUnlockButton.setVisibility(View.GONE);
		}
	}

	public void showTouchUnlock() {
		if (touchUnlockButton != null) {
			touchUnlockButton.setVisibility(View.VISIBLE);
		}

		// Removing first restarts the timer on every call, so the unlock button hides 5000 ms
		// after the latest show.
		hideHandler.removeMessages(TOUCH_UNLOCK_MESSAGE);
		hideHandler.sendEmptyMessageDelayed(TOUCH_UNLOCK_MESSAGE, 5000);
	}

	public void hideTouchUnlock() {
		if (touchUnlockButton != null) {
			touchUnlockButton.setVisibility(View.GONE);
		}
	}

	public boolean isReady() {
		return initialized;
	}

	public boolean isDialogShowing() {
		// The preparing progress dialog is not counted here.
		return (errorDialog != null && errorDialog.isShowing())
				|| (cannotPlayDialog != null && cannotPlayDialog.isShowing());
	}


	/** True while the user drags the progress bar (set by SeekListener). */
	boolean seeking;

	public boolean isSeeking() {
		return seeking;
	}

	/** The play state shown by the play/pause button: true means playing. */
	public boolean isPlaying() {
		return playVisible;
	}

	/** Locks the screen: the lock button goes and the unlock button shows. */
	public void applyTouchLock() {
		hideTouchLock();
		showTouchUnlock();
	}

	/*
	 * The UI modes of PlayerUiController: the paused mode is the mini control layer (time and
	 * progress while the controller is hidden), the playback mode the touch-lock button.
	 */
	public void applyDisplayMode(int volumeLevel) {
		// setVolumeLevel itself does nothing while the volume overlay is hidden.
		setVolumeLevel(volumeLevel);
	}

	public boolean isPausedModeActive() {
		return controlLayerMini != null && controlLayerMini.getVisibility() == View.VISIBLE;
	}

	public void applyPausedMode() {
		showControlLayerMini();
	}

	public void refreshPlaybackMode() {
		// The lock button follows the controller: it shows with the controller, and without it the
		// lock button hides and the unlock button goes too.
		if (isControllerShown()) {
			showTouchLock();
		} else {
			hideTouchLock();
		}
	}

	public boolean isPlaybackModeActive() {
		return touchLockButton != null && touchLockButton.getVisibility() == View.VISIBLE;
	}

	public void applyPlaybackMode() {
		hideControlLayerMini();
	}

	public void updatePlaybackMode() {
		showTouchLock();
	}

	/** The screen ratio chosen in the options (kept with the controller). */
	public void setRatio(int ratio) {
		ratioOfScreen = ratio;
	}

	int ratioOfScreen;

	/** Shows a state label with a time, such as "Paused 01:02", in the fine-tune text. */
	public void showStateText(int timeMs, String label) {
		if (finetuneText != null) {
			// showFinetune also makes the text visible if it was hidden; before init nothing
			// happens.
			finetuneText.setText(label + " " + formatTime(timeMs));
			showFinetune();
		}
	}
}
