/*
 * Shows the device-information preference screen and handles the software-update actions on it.
 * Tapping the firmware-update entry either broadcasts a request to an update module or, when FOTA
 * is unsupported, opens a dialog whose button composes an HTML email with update instructions.
 * Sending that email needs the GET_ACCOUNTS permission. Without it, the dialog broadcasts a
 * permission request, and mPermissionGrantReceiver finishes the job when the grant broadcast comes
 * back; that receiver is registered in onCreate and unregistered in onDestroy. An optional
 * auto-check switch mirrors a value in CameraPrefs: onPreferenceChange writes it and onUiUpdated
 * reads it back.
 */
package com.lge.cmsettings.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutIds;
import com.lge.cmsettings.DrawableIds;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.Toasts;
import com.lge.cmsettings.ViewIdResources;
import com.lge.cmsettings.connection.WifiHelper;
import com.lge.resources.DialogStyler;

import java.util.Locale;

public class AboutDeviceFragment extends BaseFragment implements Preference.OnPreferenceChangeListener {

	private Preference mFirmwareUpdate = null;
	private SwitchPreference mCheckUpdate = null;
	/**
	 * Kept in a field so both the email button and the permission receiver can dismiss it; null
	 * until the dialog is first shown.
	 */
	AlertDialog mSoftwareUpdateAvailableDialog = null;
	private IntentFilter mPermissionIntent = new IntentFilter("com.lge.cmsettings.intent.action.get_account_permission_checked");
	/**
	 * Any non-null intent on the permission-checked action counts as the go-ahead: the dialog is
	 * closed if still showing and the email is sent, the same end state as tapping the button with
	 * permission already granted.
	 */
	private BroadcastReceiver mPermissionGrantReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				if (mSoftwareUpdateAvailableDialog != null) {
					if (mSoftwareUpdateAvailableDialog.isShowing()) {
						mSoftwareUpdateAvailableDialog.dismiss();
					}
				}
				sendEmailIntent();
			}
		}
	};
	
	private final String AUTO_CHECK_ENABLED = "com.lge.sc.adsuclient.AUTO_CHECK_ENABLED";
    private final String EXTRA_KEY_ENABLE = "enable";
	private CameraPrefs mManagerPrefUtil = null;

	/**
	 * Message 1000 re-runs onUiUpdated; onResume posts it 100 ms after an immediate refresh, so
	 * the switch state is read twice.
	 */
	private Handler mRefreshHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1000) {
				onUiUpdated();
			}
		}
	};

	/**
	 * Builds the email body as HTML and parses it with Html.fromHtml. Korean uses the Korean link
	 * as both href and text and adds a hyphenated list of the two additional messages at the end.
	 * Other languages use the global link, with RTL link text when the layout is right-to-left,
	 * and put the two additional messages in one paragraph. Example: language "ja" in LTR gives
	 * the global href, the global link text, and title2ex1 joined to title2ex2 with no space;
	 * other non-Korean languages join them with a space.
	 */
	private Spanned compositeBody() {
		String locale = Locale.getDefault().getLanguage();
		boolean isKorean = "ko".equals(locale);
		boolean isJapanese = "ja".equals(locale);
		
		String layoutDirection = "ltr";//Default left to right
		// The configuration's layout direction, not the language, sets the html dir attribute and
		// picks the link text variant.
		int direction = mContext.getResources().getConfiguration().getLayoutDirection();
		if (View.LAYOUT_DIRECTION_RTL == direction) {
			layoutDirection = "rtl";
		}
		DebugLog.debug("CMSettings", "locale : " + locale + ", layoutDirection : " + layoutDirection);

		String title1 = getString(StringIds.fota_update_body_title_1);
		String title1msg1 = getString(StringIds.fota_update_body_title_1_message_1);
		String addr = isKorean ? getString(StringIds.fota_update_web_site_link_korea) : getString(StringIds.fota_update_web_site_link_global);
		String addrtxt = isKorean ? getString(StringIds.fota_update_web_site_link_korea) :
									layoutDirection.equals("rtl") ?
											getString(StringIds.fota_update_web_site_link_text_global_rtl) :
											getString(StringIds.fota_update_web_site_link_text_global);
		
		String title2 = getString(StringIds.fota_update_body_title_2);
		String title2m1 = getString(StringIds.fota_update_body_title_2_message_1);
		String title2m2 = getString(StringIds.fota_update_body_title_2_message_2);
		String title2m3 = getString(StringIds.fota_update_body_title_2_message_3);
		String title2m4 = getString(StringIds.fota_update_body_title_2_message_4);
		String title2m5 = getString(StringIds.fota_update_body_title_2_message_5);
		String title2ex1 = getString(StringIds.fota_update_body_title_2_message_addtional_1);
		String title2ex2 = getString(StringIds.fota_update_body_title_2_message_addtional_2);
		String title2hypen = getString(StringIds.fota_update_body_title_2_hypen);
		
		StringBuilder builder =  new StringBuilder();
		builder.append("<!DOCTYPE html>\n");
		builder.append("<html dir=\""+layoutDirection+"\" lang=\"" + locale + "\">\n");
		builder.append("<meta charset=\"utf-8\">\n");
		builder.append("<body>\n");
		{
			builder.append("<p>" + title1 + "</p>\n");
			builder.append(title1msg1 + "<br>\n");
			builder.append("<a href=\"" + addr + "\" target=\"_blank\">" + addrtxt + "</a>\n<br>");
			builder.append("<br><br>\n");

			builder.append("<p>" + title2 + "</p>\n");
			builder.append("<p>" + title2m1 + "</p>\n");
			builder.append("<p>" + title2m2 + "</p>\n");
			builder.append("<p>" + title2m3 + "</p>\n");
			
			if (!isKorean) {
				if (!isJapanese) {
					builder.append("<p>" + title2ex1 + " " + title2ex2 + "</p>\n");
				} else {
					builder.append("<p>" + title2ex1 + title2ex2 + "</p>\n");
				}
			}
			
			builder.append("<p>" + title2m4 + "</p>\n");
			builder.append("<p>" + title2m5 + "</p>\n");
			
			if (isKorean) {
				builder.append("<br>\n");
				builder.append(getString(StringIds.fota_update_body_title_2_message_additional_korean) + "<br>\n");
				builder.append("<br>\n");
				builder.append(title2hypen + title2ex1 + "<br>\n");
				builder.append(title2hypen + title2ex2 + "<br>\n");
			}
		}
		builder.append("<br>\n");
		builder.append("</body>\n");
		builder.append("</html>");
	    return Html.fromHtml(builder.toString());
	}

	/**
	 * Drops the current Wi-Fi connection before handing off to the email app. The manufacturer
	 * check plus the system setting skip the disconnect when data continuity is on; the setting is
	 * read with default 0, so a missing setting counts as off.
	 */
	private void disableCurrentNetwork() {
		DebugLog.info("CMSettings", "disableCurrentNetwork");
		
		boolean disableNetwork = true;
		if ("LGE".equals(Build.MANUFACTURER) && 1 == Settings.System.getInt(
				mContext.getContentResolver(), "wifi_data_continuity_enabled", 0)) {
			disableNetwork = false;
		}
		DebugLog.debug("CMSettings", "disableNetwork : " + disableNetwork);
		if (disableNetwork) {
			WifiHelper mWifiHelper = new WifiHelper(mContext);
			String mSsid = mWifiHelper.getConnectedSsid();
			// The prefix begins with a double quote, so the SSID is matched in its quoted form; a
			// null SSID leaves the network alone.
			if (mSsid != null && mSsid.startsWith("\"LGR105")) {
				DebugLog.debug("CMSettings", "call disable network.");
				mWifiHelper.disableCurrentNetwork();
			} else {
				DebugLog.debug("CMSettings", "not call disable network. currently not connected 360 CAM.");
			}
		}
	}

	/**
	 * Returns the name of the first account of any type that AccountManager reports. It returns an
	 * empty string, never null, when there are no accounts or the lookup throws.
	 */
	private String getReceiverAddress() {
		String receiveAddress = "";
		try {
			Account[] accounts = AccountManager.get(mContext).getAccounts();
			if (accounts != null && accounts.length > 0) {
				Account account = accounts[0];
				receiveAddress = account.name;
			}
		} catch (Exception e) {
			DebugLog.warn("CMSettings", "Exception:" + e);
		}

		if (receiveAddress.length() > 0) {
			DebugLog.debug("CMSettings", "possible email exist. set to reception.");
		} else {
			DebugLog.debug("CMSettings", "possible email not exist. set reception to empty address.");
		}
		return receiveAddress;
	}

	/**
	 * Saves the new switch value, announces it through the AUTO_CHECK_ENABLED broadcast with the
	 * enable extra, then sets the switch itself, because onPreferenceChange returns false and
	 * leaves that to this method.
	 */
	private void onCheckUpdateChanged(boolean isEnable) {
		DebugLog.info("CMSettings", "isEnable : " + isEnable);
		mManagerPrefUtil.setOptionalFota(isEnable);
	    Intent intent = new Intent(AUTO_CHECK_ENABLED);
	    intent.putExtra(EXTRA_KEY_ENABLE, isEnable);
	    mContext.sendBroadcast(intent);
		mCheckUpdate.setChecked(isEnable);
	}

	/**
	 * The recipient extra is added only when an account name was found; with none, the email app
	 * opens with an empty To field. The intent is resolved before anything else changes. If an
	 * email app exists, Wi-Fi may be disconnected and the activity started; otherwise only a toast
	 * is shown and the network is left as it is.
	 */
	final void sendEmailIntent() {
		DebugLog.info("CMSettings", "sendEmailIntent");
		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setData(Uri.parse("mailto:"));
		emailIntent.setType("text/html");

		String receiver = getReceiverAddress();
		if (receiver.length() > 0) {
			emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{receiver});
		}
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(StringIds.fota_update_title));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, compositeBody());

		if (emailIntent.resolveActivity(mContext.getPackageManager()) != null) {
			disableCurrentNetwork();
			startActivity(emailIntent);
		} else {
			DebugLog.error("CMSettings", "Cannot find email application.");
			Toasts.showToast(mContext, StringIds.quick_response_cannot_send_email);
		}
	}

	private void showSoftwareUpdateAvailableDialog() {
		DebugLog.info("CMSettings", "showSoftwareUpdateAvailableDialog");
		AlertDialog.Builder adb = new AlertDialog.Builder(mContext);
		adb.setTitle(StringIds.sp_dlg_note_NORMAL);
		adb.setIcon(DrawableIds.ic_warning);

		LayoutInflater inflater = LayoutInflater.from(mContext);
		View bodyView = inflater.inflate(LayoutRes.software_update_available_dialog_body, null);
		{
			// Permission is checked at tap time. Without GET_ACCOUNTS, only a request broadcast
			// goes out and the dialog stays open for mPermissionGrantReceiver to close later; with
			// it, the dialog closes and the email is sent at once.
			final Button sendEmail = (Button)bodyView.findViewById(ViewIdResources.send_email);
			sendEmail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
						DebugLog.debug("CMSettings", "account permission not granted. call permission request.");
						mContext.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.request_get_account_permission"));
					} else {
						mSoftwareUpdateAvailableDialog.dismiss();
						sendEmailIntent();
					}
				}
			});
		}
		adb.setView(bodyView);

		// A null listener gives an OK button that just dismisses the dialog.
		adb.setPositiveButton(StringIds.dlg_ok, null);

		// Assigned before show() so the email button's listener can dismiss it.
		mSoftwareUpdateAvailableDialog = adb.create();
		mSoftwareUpdateAvailableDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				DialogStyler.applyMessageStyle(mContext, dialog);
			}
		});
		mSoftwareUpdateAvailableDialog.show();
	}

	/**
	 * Sends the check-for-update broadcast through the application context; any exception is
	 * caught and logged, so the screen is left unchanged.
	 */
	private void startFotaModule() {
		DebugLog.info("CMSettings", "startFotaModule");
		Intent intent = new Intent("com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE");
		try {
			getActivity().getApplicationContext().sendBroadcast(intent);
		} catch (android.content.ActivityNotFoundException e) {
			DebugLog.error("CMSettings", "Cannot find FOTA module.");
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(LayoutIds.about_device);
		mFirmwareUpdate = findPreference("firmware_update");
		mCheckUpdate = (SwitchPreference)findPreference("check_update");
		// When auto-update checking is unsupported, the switch is removed from the screen and the
		// field set to null; onUiUpdated checks for that null.
		if (!mPrefUtils.isAutoUpdateCheckSupported()) {
			PreferenceScreen ps = (PreferenceScreen)findPreference("about_cam_preference");
			ps.removePreference(mCheckUpdate);
			mCheckUpdate = null;
		} else {
			mCheckUpdate.setOnPreferenceChangeListener(this);
		}
		// Registered here and unregistered in onDestroy, which catches IllegalArgumentException in
		// case the receiver is not registered.
		mContext.registerReceiver(mPermissionGrantReceiver, mPermissionIntent);
		mManagerPrefUtil = CameraPrefs.getInstance();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mContext != null) {
				DebugLog.debug("CMSettings", "unregister mPermissionGrantReceiver");
				mContext.unregisterReceiver(mPermissionGrantReceiver);
			}
		} catch(IllegalArgumentException e) {
			DebugLog.warn("CMSettings", e.getMessage());
		} catch(NullPointerException e) {
			DebugLog.warn("CMSettings", e.getMessage());
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Always false, so the framework does not store newValue itself; onCheckUpdateChanged
		// writes CameraPrefs and sets the switch.
		boolean result = false;

		if (mCheckUpdate.getKey().equals(preference.getKey())) {
			boolean isEnabled = (Boolean)newValue;
			onCheckUpdateChanged(isEnabled);
		}
		return result;
	}

	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
		DebugLog.info("CMSettings", "preference : " + preference);
		// FOTA support chooses the path: a broadcast to the update module, or the
		// email-instructions dialog.
		if (mFirmwareUpdate.getKey().equals(preference.getKey())) {
			if (mPrefUtils.isFotaSupported()) {
				startFotaModule();
			} else {
				showSoftwareUpdateAvailableDialog();
			}
		}
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the switch now, and again 100 ms later through mRefreshHandler.
		mRefreshHandler.sendEmptyMessageDelayed(1000, 100);
		onUiUpdated();
	}
	
	@Override
	public void onUiUpdated() {
		// Null when the switch was removed in onCreate; then there is nothing to refresh.
		if (mCheckUpdate != null) {
			boolean isOptionalFotaAgree = mManagerPrefUtil.isOptionalFota();
			DebugLog.debug("CMSettings", "fotaAgree : " + isOptionalFotaAgree);
			mCheckUpdate.setChecked(isOptionalFotaAgree);
			// disable and re-enable to refresh the switch
			mCheckUpdate.setEnabled(false);
			mCheckUpdate.setEnabled(true);
		}
	}
}
