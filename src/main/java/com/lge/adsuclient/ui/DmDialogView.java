/*
 * Shows the update client's dialogs from a preference activity. Intents with the UI event action
 * carry an integer event type, which handleIntent maps to a dialog flag and text, and
 * displayDialog turns that into a Dialog through createDialog and one creator per flag. Every
 * creator except the EULA one builds its dialog once, keeps it in a field and on later calls at
 * most refreshes its message or progress bounds, so the same instance is shown again.
 * mCurrentDialog holds the one dialog on screen, and showing a different one dismisses it first.
 * The activity also binds a remote service and publishes a static UI handler and messenger; when
 * destroyed it dismisses its dialog, unbinds and clears its shared activity reference.
 */
package com.lge.adsuclient.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.preference.PreferenceActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import com.lge.adsuclient.StringRes;
import com.lge.adsuclient.ViewIdRes;
import com.lge.adsuclient.LayoutRes;
import com.lge.adsuclient.dmclient.constants.LibraryConstants;
import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;
import com.lge.adsuclient.util.TermsUrlResolver;

public class DmDialogView  extends PreferenceActivity {
    static final String TAG = DmDialogView.class.getSimpleName();

    private static final int MAX_COUNT = 10;

    /**
     * Dialog flags passed to displayDialog and dispatched in createDialog. NO_DIALOG, or any value
     * outside 1 to 15, makes createDialog return null, so nothing is shown.
     */
    public static final int NO_DIALOG                       = 0;
    public static final int EULA_DIALOG                     = 1;
    public static final int NOTE_DIALOG                     = 2;
    public static final int UPDATE_CHECK_DIALOG             = 3;
    public static final int UPDATE_CHECK_PROGRESS_DIALOG    = 4;
    public static final int UPDATE_CONFIRM_DIALOG           = 5;
    public static final int UPDATE_DOWNLOADING_DIALOG       = 6;
    public static final int UPDATE_DOWNLOAD_PAUSED_DIALOG   = 7;
    public static final int UPDATE_LOW_BATTERY_DIALOG       = 8;
    public static final int UPDATE_LOW_MEMORY_DIALOG        = 9;
    public static final int UPDATE_LOW_CACHE_MEMORY_DIALOG  = 10;
    public static final int UPDATE_UPLOADING_DIALOG         = 11;
    public static final int UPDATE_UPLOADING_RETRY_DIALOG   = 12;
    public static final int UPDATE_SUCCESS_DIALOG           = 13;
    public static final int UPDATE_FAIL_DIALOG              = 14;
    public static final int UPDATE_NETWORK_ERROR_DIALOG     = 15;

    /**
     * Static and public, and reassigned in onCreate after the launch intent is handled, so it
     * refers to the handler of the most recently created instance. It stays null until the first
     * onCreate.
     */
    public static Handler mUiHandler = null;

    /**
     * Dialogs cached per activity instance. Each creator below fills its field on first use and
     * returns the same object afterwards, except mEulaDialog, which is rebuilt on every EULA
     * request.
     */
    AlertDialog mEulaDialog;
    AlertDialog mNoteDialog;
    AlertDialog mCheckUpdateDialog;
    ProgressDialog mCheckProgressDialog;
    AlertDialog mUpdateNotifyDialog;
    ProgressDialog mDownloadProgressDialog;
    AlertDialog mDownloadPausedDialog;
    AlertDialog mLowBatteryDialog;
    AlertDialog mStorageFullDialog;
    AlertDialog mCacheMemoryFullDialog;
    ProgressDialog mUploadingDialog;
    AlertDialog mUpdateRetryDialog;
    AlertDialog mUpdateSuccessDialog;
    AlertDialog mUpdateFailDialog;
    AlertDialog mUpdateCancelDialog;
    AlertDialog mNetworkUnavailableDialog;
    /**
     * The one dialog this activity treats as showing; set by displayDialog and cleared by
     * dismissCurrentDialog.
     */
    Dialog mCurrentDialog = null;
    /**
     * The same connection object is passed to bindService and unbindService, so this instance must
     * be kept for the activity's lifetime.
     */
    private ServiceConnection mServiceConnection = new MessengerServiceConnection(this);
    /**
     * A non-null value is what unbindOctopusService takes as the sign that a binding exists.
     */
    Messenger mServiceMessenger = null;

    /**
     * Static, so a single handler and messenger exist for the class and are shared by every
     * instance of this activity.
     */
    private static final Handler sIncomingHandler = new ResponseHandler();
    static final Messenger sMessenger = new Messenger(sIncomingHandler);

    /**
     * Converts bytes to whole kilobytes by truncating division, e.g. 1536 gives 1 and 1023 gives
     * 0. Zero or negative input gives 0, and the result is cast to int, so counts beyond
     * Integer.MAX_VALUE kilobytes wrap.
     */
    private int toKilobytes(long byteValue) {
        int kbValue = 0;
        if (byteValue > 0) {
            kbValue = (int) (byteValue / 1024L);
        }
        return kbValue;
    }

    /**
     * Builds a readable size with two decimals in the default locale. Up to 1024 bytes stays in
     * bytes ("1024 Byte"), and 1536 gives "1.50 KB". MB is used only once the truncated kilobyte
     * count exceeds 1024, so 1,048,576 bytes gives "1024.00 KB" while 1,049,600 bytes gives "1.00
     * MB".
     */
    private String formatSize(long byteValue) {
        String retStr = byteValue + " Byte";

        if (byteValue > 1024) {
            retStr = String.format("%.2f KB", new Float((double) (byteValue) / (double) (1024)));

            if (toKilobytes(byteValue) > 1024) {
                retStr = String.format("%.2f MB", new Float((double) (byteValue) / (double) (1024) / (double) (1024)));
            }
        }
        
        return retStr;
    }

    /**
     * Picks the title by exact equality with the unformatted nearby-device text. A matching
     * message gets the nearby-device title; anything else, including null, gets the generic note
     * title.
     */
    private AlertDialog createNearbyDialog(String msg) {
        AlertDialog result;

        if (getString(StringRes.adsu_text_nearby_device).equals(msg)) {
            result = createAlertDialog(getString(StringRes.adsu_title_nearby_device), msg);
        }
        else {
            result = createAlertDialog(getString(StringRes.adsu_title_note), msg);
        }

        return result;
    }

    /**
     * Base builder for every alert here. A null title leaves the title unset, the positive slot
     * gets an OK button, and the dialog is cancelable. Callers that later call setButton on the
     * positive slot, or setOnCancelListener, replace what is installed here rather than adding to
     * it.
     */
    private AlertDialog createAlertDialog(String title, String msg) {
        Logger.log(TAG, 1, "Title : " + title + ", Dialog msg : " + msg);

        AlertDialog.Builder builder =  new AlertDialog.Builder(this);
        if (title != null) {
            builder.setTitle(title);
        }
        builder.setMessage(msg);
        builder.setPositiveButton(StringRes.adsu_button_OK, new DialogCancelClickListener(this));
        builder.setCancelable(true);
        builder.setOnCancelListener(new DismissOnCancelListener(this));

        AlertDialog alertDlg = builder.create();

        // The show listener is attached after create() because it is built with the finished
        // dialog instance.
        alertDlg.setOnShowListener(new AlertColorShowListener(this, alertDlg));
        return alertDlg;
    }

    /**
     * Returns the cached confirm dialog when one exists, so msg and eventType take effect only on
     * the first call; later update events show the original text and buttons.
     */
    private Dialog getUpdateNotifyDialog(String msg, int eventType) {
        if (mUpdateNotifyDialog != null) {
            return mUpdateNotifyDialog;
        }

        String btnUpdate, btnLater, btnCancel;
        String title = getString(StringRes.adsu_title_notify_sw_update, AppContext.getDmTitle());
        mUpdateNotifyDialog = createAlertDialog(title, msg);

        btnCancel = getString(StringRes.adsu_button_cancel).toUpperCase();
        // Event type 101 labels the negative button with the later text; any other type, such as
        // 100, reuses the cancel label. All labels are upper-cased in the default locale.
        btnLater = (eventType == 101) ? getString(StringRes.adsu_button_later).toUpperCase() : btnCancel;
        btnUpdate = getString(StringRes.adsu_button_update).toUpperCase();

        // These replace the OK button from createAlertDialog and add a negative button, and the
        // cancel listener replaces the one set there.
        mUpdateNotifyDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnUpdate, new ResetMessageClickListener(this));
        mUpdateNotifyDialog.setButton(DialogInterface.BUTTON_NEGATIVE, btnLater, new ProgressCancelClickListener(this));
        mUpdateNotifyDialog.setOnCancelListener(new RequestCancelListener(this));

        return mUpdateNotifyDialog;
    }

    /**
     * Shared by the download and uploading dialogs. Max and progress are both in kilobytes, so a
     * 20,971,520-byte total gives a max of 20480.
     */
    private ProgressDialog createDownloadProgressDialog(String msg, long lTotalSize) {
        Logger.log(TAG, 1, "Dialog msg : " + msg + ", Total size : " + lTotalSize);

        ProgressDialog progressDialog = new ProgressDialog(this);

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // setProgressNumberFormat exists only from API 11. There, 10240 of 20480 reads
        // "10,240/20,480KB"; older versions keep the default counter text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            progressDialog.setProgressNumberFormat("%,d/%,dKB");
        }
        progressDialog.setMax(toKilobytes(lTotalSize));

        String title = getString(StringRes.adsu_title_notify_sw_update, AppContext.getDmTitle());
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);

        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(StringRes.adsu_button_cancel), new CancelClickListener(this));

        // Back-press cancellation goes to its own cancel listener, separate from the Cancel
        // button's click listener.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(new ReshowCancelListener(this));

        progressDialog.setOnShowListener(new ProgressColorShowListener(this, progressDialog));

        return progressDialog;
    }

    /**
     * Assembles the confirm text from fixed strings plus three intent extras: version, package
     * size and summary. A missing or non-positive size prints 0, while 52,428,800 bytes prints
     * 50.00 (two decimals, default locale).
     */
    private String buildUpdateMessage(Intent updateIntent) {
        String message = new String();
        String updateSummary = updateIntent.getStringExtra("EventStrDataUpdateSummary");
        String strVersion  = updateIntent.getStringExtra("EventStrDataSwVersion");
        // getLongExtra returns 0 when the extra is absent, and the result is boxed into a Long.
        Long   sPkgSize    = updateIntent.getLongExtra("EventLongDataPkgSize", 0);
        String SizeInMB = "0";

        if (sPkgSize > 0) {
            SizeInMB = String.format("%.2f", new Float((double)sPkgSize / (double)(1024 * 1024)));
        }

        // update available +
        message = getString(StringRes.adsu_text_update_avaiable);
        message += " ";
        // update confirm +
        message += getString(StringRes.adsu_text_update_confirm);
        message += "\n\n";
        // update data charge +
        message += getString(StringRes.adsu_text_update_data_charge);

        message += "\n\n";

        // update info +
        message += getString(StringRes.adsu_text_update_info, AppContext.getDmTitle(), AppContext.getDmTitle());

        // With a version, a version line and one newline come before the size. Without one, two
        // newlines keep the size as its own paragraph.
        if (null != strVersion) {
            message += "\n\n";

            // update version +           
            message += getString(StringRes.adsu_text_update_version);
            message += " ";
            message += strVersion;

            message += "\n";
        }
        else {
            message += "\n\n";
        }

        // update size +
        message += getString(StringRes.adsu_text_update_size);
        message += " ";
        message += SizeInMB;
        message += " ";
        message += "MB";

        // The raw summary extra, possibly null, is passed through AppContext.getUpdateSummary, and
        // the result is appended only when it is non-empty.
        String sUpdateSumm = AppContext.getUpdateSummary(updateSummary);

        if (sUpdateSumm != null && sUpdateSumm.length() > 0) {
            message += "\n\n";
            message += sUpdateSumm;
        }

        return message;
    }

    /**
     * Applies the same sp size and color to the positive and negative buttons. getButton gives
     * null for a slot without a button, and setButtonTextStyle skips nulls.
     */
    void setButtonsStyle(Dialog dlg, float size, int color) {
        Button btnYes = null;
        Button btnNo = null;

        if (dlg instanceof AlertDialog) {
            AlertDialog alertDlg = ((AlertDialog) dlg);
            btnYes = alertDlg.getButton(DialogInterface.BUTTON_POSITIVE);
            btnNo = alertDlg.getButton(DialogInterface.BUTTON_NEGATIVE);
        } else if (dlg instanceof ProgressDialog) {
            ProgressDialog progressDlg = ((ProgressDialog) dlg);
            btnYes = progressDlg.getButton(DialogInterface.BUTTON_POSITIVE);
            btnNo = progressDlg.getButton(DialogInterface.BUTTON_NEGATIVE);
        }

        setButtonTextStyle(btnYes, size, color);
        setButtonTextStyle(btnNo, size, color);
    }

    /**
     * Looks up the platform message view and does nothing when it is absent. setTypeface(null)
     * resets the message to the default typeface before the color is set.
     */
    void setMessageColor(Dialog dlg, int color) {
        TextView dialogMsg = null;
        if (dlg instanceof AlertDialog) {
            dialogMsg = (TextView) ((AlertDialog) dlg).findViewById(android.R.id.message);
        } else if (dlg instanceof ProgressDialog) {
            dialogMsg = (TextView) ((ProgressDialog) dlg).findViewById(android.R.id.message);
        }

        if (dialogMsg != null) {
            dialogMsg.setTypeface(null);
            dialogMsg.setTextColor(color);
        }
    }

	/**
	 * Text zoom follows the user's font scale as the ratio of scaledDensity to density, e.g. 3.3 /
	 * 3.0 gives 110 percent. A zero density leaves the rate at 1 and the zoom at 100. Metrics come
	 * from AppContext.getActivity(), which onCreate sets to this activity.
	 */
	private void configureWebView(WebView wvUrl) {
		float scaledDensity = AppContext.getActivity().getResources().getDisplayMetrics().scaledDensity;
		float density = AppContext.getActivity().getResources().getDisplayMetrics().density;
		float rate = 1f;
		if (Float.compare(density, 0f) != 0) {
			rate = scaledDensity / density;
		}
		// The view is made non-focusable and gets a long-click listener. The settings turn off
		// wide viewport, overview mode, caching, form-data saving and app cache, and keep DOM
		// storage on.
		wvUrl.setFocusable(false);
		wvUrl.setOnLongClickListener(new LongClickBlocker(this));
		WebSettings webSettings = wvUrl.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setUseWideViewPort(false);
		webSettings.setLoadWithOverviewMode(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setSaveFormData(false);
		webSettings.setAppCacheEnabled(false);
		webSettings.setTextZoom(Math.round(rate * 100));
	}

    private void setButtonTextStyle(Button button, float size, int color) {
        if (button != null) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            button.setTextColor(color);
        }
    }

    /**
     * Enabled buttons get opaque black text (0xFF000000) and disabled ones opaque gray
     * (0xFF888888); a null button is ignored.
     */
    void setButtonEnabled(Button button, boolean enable) {
        if (button != null) {
            if (enable) {
                button.setEnabled(true);
                button.setTextColor(0xFF000000);
            } else {
                button.setEnabled(false);
                button.setTextColor(0xFF888888);
            }
        }
    }

    /**
     * Underlines the text of every direct TextView child of the link layout and attaches a click
     * listener built with the scroll view and the target layout. A null gotoLayout is skipped, and
     * children that are not TextViews keep their text.
     */
    private void setupGotoLayout(LinearLayout gotoLayout, final LinearLayout viewLayout, final ScrollView scrollView) {
        if (gotoLayout != null) {
            int chilren = gotoLayout.getChildCount();
            for (int i = 0; i < chilren; i++) {
                View child = gotoLayout.getChildAt(i);
                if (child instanceof TextView) {
                    TextView text = (TextView) child;
                    // Wrapping the text in a SpannableString lets one UnderlineSpan cover its full
                    // length, from 0 to content.length().
                    SpannableString content = new SpannableString(text.getText());
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    text.setText(content);
                }
            }

            gotoLayout.setOnClickListener(new ScrollToBottomClickListener(this, scrollView, viewLayout));
        }
    }

    /**
     * A non-null localized URL adds a second web view and wires two jump links: goto_origin
     * targets originLayout and goto_top targets gotoLayout. A null URL hides the local view and
     * both link containers, leaving only the view added by addEulaWebView.
     */
    private void setupEulaViews(String eulaUrl, View gdprView,
                                LinearLayout viewLayout, LinearLayout originLayout,
                                LinearLayout gotoLayout, ScrollView scrollView) {
        boolean isNeedLocalView = (eulaUrl != null);
        Logger.log(TAG, 1, "isNeedLocalView : " + isNeedLocalView);

        if (isNeedLocalView) {
            LinearLayout originGoto = (LinearLayout) gdprView.findViewById(ViewIdRes.goto_origin);
            LinearLayout topGoto = (LinearLayout) gdprView.findViewById(ViewIdRes.goto_top);

            WebView wvUrl = new WebView(AppContext.getActivity());
            configureWebView(wvUrl);
            wvUrl.loadUrl(eulaUrl);
            viewLayout.addView(wvUrl);

            setupGotoLayout(originGoto, originLayout, scrollView);
            setupGotoLayout(topGoto, gotoLayout, scrollView);
        }
        else {
            viewLayout.setVisibility(View.GONE);
            gdprView.findViewById(ViewIdRes.goto_origin_container).setVisibility(View.GONE);
            gdprView.findViewById(ViewIdRes.goto_top_container).setVisibility(View.GONE);
        }
    }

    /**
     * Loads the URL into a newly configured web view, adds it to viewLayout, and wires the
     * goto_top2 link with that same layout as its target.
     */
    private void addEulaWebView(String eulaUrl, View gdprView, LinearLayout viewLayout, ScrollView scrollView) {
        WebView wvUrl = new WebView(AppContext.getActivity());
        configureWebView(wvUrl);
        wvUrl.loadUrl(eulaUrl);
        viewLayout.addView(wvUrl);
        LinearLayout topGoto = (LinearLayout) gdprView.findViewById(ViewIdRes.goto_top2);
        setupGotoLayout(topGoto, viewLayout, scrollView);
    }

    /**
     * Broadcasts the auto-check setting as the boolean extra "enable".
     */
    void broadcastAutoCheck(boolean enable) {
        Intent intent = new Intent("com.lge.sc.SETTINGS_AUTO_CHECK_ENABLED");
        intent.putExtra("enable", enable);
        sendBroadcast(intent);
    }

    /**
     * Builds a new EULA dialog on every call and overwrites mEulaDialog. Mode 0 or 1 uses the
     * web-view layout with the default and localized terms URLs. Any other mode, such as 2 from
     * handleIntent, uses the text layout filled by getEulaMessage.
     */
    private Dialog createEulaDialog(int mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        String btnYes = getString(StringRes.adsu_button_accept_1).toUpperCase();
        String btnNo = getString(StringRes.adsu_button_decline).toUpperCase();
        CheckBox checkBox;
        View view;

        if (mode == DmDialogView.NO_DIALOG ||
                mode == DmDialogView.EULA_DIALOG) {
            view = inflater.inflate(LayoutRes.adsu_gdpr_dialog, null);
            LinearLayout originEulaView = (LinearLayout) view.findViewById(ViewIdRes.origin_eula_view);
            LinearLayout localEulaView = (LinearLayout) view.findViewById(ViewIdRes.locale_eula_view);
            LinearLayout termsContainer = (LinearLayout) view.findViewById(ViewIdRes.terms_container);
            ScrollView svScrollView = (ScrollView) view.findViewById(ViewIdRes.terms_scroll_view);
            TermsUrlResolver termsUrlResolver = new TermsUrlResolver(AppContext.getContext());
            String originUrl = termsUrlResolver.getFotaUrl(true);
            String localUrl = termsUrlResolver.getFotaUrl(false);
            addEulaWebView(originUrl, view, originEulaView, svScrollView);
            setupEulaViews(localUrl, view, localEulaView, originEulaView, termsContainer, svScrollView);

            TextView tvTitle = (TextView) view.findViewById(ViewIdRes.gdpr_title_text);
            // When the stored EULA type equals GDPR, ignoring case, the title switches to the
            // data-transfer text and the buttons to OK and cancel; otherwise the accept and
            // decline labels set above stay.
            if ("GDPR".equalsIgnoreCase(FotaPreferences.getEulaType())) {
                tvTitle.setText(getString(StringRes.sp_Transfers_of_personal_data));

                btnYes = getString(StringRes.adsu_button_OK).toUpperCase();
                btnNo = getString(StringRes.adsu_button_cancel).toUpperCase();
            } else {
                tvTitle.setText(getString(StringRes.adsu_title_sw_update));
            }
            checkBox = (CheckBox) view.findViewById(ViewIdRes.gdpr_checkbox);
        }
        else {
            view = inflater.inflate(LayoutRes.adsu_eula_dialog, null);

            TextView eulaText = (TextView) view.findViewById(ViewIdRes.Eula_text);
            String text = getEulaMessage(mode);
            eulaText.setText(text);

            checkBox = (CheckBox) view.findViewById(ViewIdRes.Eula_checkbox);
        }

        // Both layouts supply a checkbox, which gets a click listener here and a show listener
        // below, each built with that checkbox.
        checkBox.setOnClickListener(new CheckBoxClickListener(this, checkBox));

        builder.setView(view);
        builder.setTitle(StringRes.adsu_text_EULA_Legal_document);
        builder.setCancelable(true);
        // The mode is handed to both the cancel listener and the positive-button listener.
        builder.setOnCancelListener(new ModeCancelListener(this, mode));

        builder.setPositiveButton(btnYes, new ModeChoiceClickListener(this, mode));
        builder.setNegativeButton(btnNo, new TaskCancelClickListener(this));

        mEulaDialog = builder.create();
        mEulaDialog.setOnShowListener(new CheckBoxShowListener(this, checkBox));

        return mEulaDialog;
    }

    /**
     * Reuses the cached note dialog and only replaces its message. The title picked by
     * createNearbyDialog on the first call stays, even when a later message would select the other
     * title.
     */
    private Dialog createNoteDialog(String msg) {
        Logger.log(TAG, 1, "Dialog message : " + msg);
        Dialog noteDialog;

        if (mNoteDialog != null) {
            mNoteDialog.setMessage(msg);

            noteDialog = mNoteDialog;
        } else {
            mNoteDialog = createNearbyDialog(msg);

            noteDialog = mNoteDialog;
        }

        return noteDialog;
    }

    /**
     * On reuse, only message and max are updated. Current progress is left to the caller, and
     * handleIntent sets it right after displayDialog returns.
     */
    private Dialog createDownloadDialog(String msg, long lTotalSize) {
        Logger.log(TAG, 1, "mDownloadProgressDialog : " + mDownloadProgressDialog + ", Total size : " + lTotalSize);
        Dialog progressDlg;

        if (mDownloadProgressDialog != null) {
            mDownloadProgressDialog.setMessage(msg);
            mDownloadProgressDialog.setMax(toKilobytes(lTotalSize));

            progressDlg = mDownloadProgressDialog;
        } else {
            mDownloadProgressDialog = createDownloadProgressDialog(msg, lTotalSize);

            progressDlg = mDownloadProgressDialog;
        }

        return progressDlg;
    }

    /**
     * Its cancel listener replaces the one from createAlertDialog; on reuse only the message
     * changes.
     */
    private Dialog createDownloadPausedDialog(String msg) {
        Logger.log(TAG, 1, "mDownloadPausedDialog : " + mDownloadPausedDialog);
        Dialog pausedDlg;

        if (mDownloadPausedDialog != null) {
            mDownloadPausedDialog.setMessage(msg);

            pausedDlg = mDownloadPausedDialog;
        } else {
            mDownloadPausedDialog = createNearbyDialog(msg);
            mDownloadPausedDialog.setOnCancelListener(new FinishOnCancelListener(this));

            pausedDlg = mDownloadPausedDialog;
        }

        return pausedDlg;
    }

    /**
     * Same reuse rules as createDownloadDialog, but with its own ProgressDialog instance, so
     * download and uploading keep separate max and progress values.
     */
    private Dialog createUploadingDialog(String msg, long lTotalSize) {
        Logger.log(TAG, 1, "mUpdateUploadingDialog : " + mUploadingDialog + ", Total size : " + lTotalSize);
        Dialog progressDlg;

        if (mUploadingDialog != null) {
            mUploadingDialog.setMessage(msg);
            mUploadingDialog.setMax(toKilobytes(lTotalSize));

            progressDlg = mUploadingDialog;
        } else {
            mUploadingDialog = createDownloadProgressDialog(msg, lTotalSize);

            progressDlg = mUploadingDialog;
        }

        return progressDlg;
    }

    /**
     * Returns the EULA text for a mode: 0 or 1 picks the Korea or standard text, 2 joins the
     * auto-check paragraphs, and any other mode returns null. In each branch, a deviceNameResId
     * equal to adsu_device_name_ltecam swaps in the L2 variant.
     */
    private String getEulaMessage(int mode) {
        String message = null;

        if (mode == 0 || mode == 1) {
            if (AppContext.isKoreaCountry()) {
                message = getString(StringRes.adsu_text_EULA_C1_Korea);
                if (LibraryConstants.deviceNameResId == StringRes.adsu_device_name_ltecam) {
                    message = getString(StringRes.adsu_text_EULA_L2_Korea);
                }
            } else {
                message = getString(StringRes.adsu_text_EULA_C1);
                if (LibraryConstants.deviceNameResId == StringRes.adsu_device_name_ltecam) {
                    message = getString(StringRes.adsu_text_EULA_L2);
                }
            }
        } else if (mode == 2) {
            // Parts are joined with single spaces, except for a blank line after the third part.
            message = getString(StringRes.adsu_text_Auto_Check_EULA_1) + " "
                + getString(StringRes.adsu_text_Auto_Check_EULA_2) + " "
                + getString(StringRes.adsu_text_Auto_Check_EULA_3) + "\n\n"
                + getString(StringRes.adsu_text_Auto_Check_EULA_C1_1) + " "
                + getString(StringRes.adsu_text_Auto_Check_EULA_4) + " "
                + getString(StringRes.adsu_text_Auto_Check_EULA_C1_2);

            if (LibraryConstants.deviceNameResId == StringRes.adsu_device_name_ltecam) {
                message = getString(StringRes.adsu_text_Auto_Check_EULA_1) + " "
                    + getString(StringRes.adsu_text_Auto_Check_EULA_2) + " "
                    + getString(StringRes.adsu_text_Auto_Check_EULA_3) + "\n\n"
                    + getString(StringRes.adsu_text_Auto_Check_EULA_L2_1) + " "
                    + getString(StringRes.adsu_text_Auto_Check_EULA_4) + " "
                    + getString(StringRes.adsu_text_Auto_Check_EULA_L2_2) + " "
                    + getString(StringRes.adsu_text_Auto_Check_EULA_L2_3);
            }
        }

        return message;
    }

    /**
     * Reused with a new message; the low-battery title is set only on the first call.
     */
    private Dialog createLowBatteryDialog(String msg) {
        Dialog batteryDlg;

        if (mLowBatteryDialog != null) {
            mLowBatteryDialog.setMessage(msg);

            batteryDlg = mLowBatteryDialog;
        } else {
            String title = getString(StringRes.adsu_title_battery_low);
            mLowBatteryDialog = createAlertDialog(title, msg);

            batteryDlg = mLowBatteryDialog;
        }

        return batteryDlg;
    }

    /**
     * Same pattern as the low-battery dialog, with the storage-full title; handleIntent builds its
     * message with formatSize.
     */
    private Dialog createStorageFullDialog(String msg) {
        Dialog storageDlg;

        if (mStorageFullDialog != null) {
            mStorageFullDialog.setMessage(msg);

            storageDlg = mStorageFullDialog;

        } else {
            String title = getString(StringRes.adsu_title_storage_full);

            mStorageFullDialog = createAlertDialog(title, msg);
            storageDlg = mStorageFullDialog;
        }

        return storageDlg;
    }

    /**
     * Same pattern as the low-battery dialog, with the cache-full title.
     */
    private Dialog createCacheFullDialog(String msg) {
        Dialog cacheFullDlg;

        if (mCacheMemoryFullDialog != null) {
            mCacheMemoryFullDialog.setMessage(msg);

            cacheFullDlg = mCacheMemoryFullDialog;
        } else {
            String title = getString(StringRes.adsu_title_cache_memory_full);

            mCacheMemoryFullDialog = createAlertDialog(title, msg);
            cacheFullDlg = mCacheMemoryFullDialog;
        }

        return cacheFullDlg;
    }

    /**
     * Built once with a fixed message and no title; later calls return the same dialog unchanged.
     */
    private Dialog createCheckUpdateDialog() {
        Dialog checkDialog;

        if (mCheckUpdateDialog != null) {
            checkDialog = mCheckUpdateDialog;
        } else {
            String dialog_message = getString(StringRes.adsu_text_check_for_sw_update)
                + "\n" + getString(StringRes.adsu_text_update_data_charge);

            mCheckUpdateDialog = createAlertDialog(null, dialog_message);

            String btnYes = getString(StringRes.adsu_button_check).toUpperCase();
            CharSequence btnNo = getText(StringRes.adsu_button_cancel);

            // These replace createAlertDialog's OK button and cancel listener and add a negative
            // button.
            mCheckUpdateDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnYes, new DeviceNameClickListener(this));
            mCheckUpdateDialog.setButton(DialogInterface.BUTTON_NEGATIVE, btnNo, new CancelClickListener2(this));
            mCheckUpdateDialog.setOnCancelListener(new DmCancelListener(this));

            checkDialog = mCheckUpdateDialog;
        }

        return checkDialog;
    }

    /**
     * An indeterminate spinner with a fixed checking message, built once. It is cancelable, and
     * its show listener is attached before the first show.
     */
    private Dialog createCheckingProgressDialog() {
        Dialog checkingDlg;

        if (mCheckProgressDialog != null) {
            checkingDlg = mCheckProgressDialog;
        } else {
            ProgressDialog progressDlg = new ProgressDialog(this);

            progressDlg.setMessage(getString(StringRes.adsu_text_checking_update));
            progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDlg.setCancelable(true);
            progressDlg.setOnCancelListener(new ExitCancelListener(this));
            progressDlg.setOnShowListener(new ProgressShowListener(this, progressDlg));

            mCheckProgressDialog = progressDlg;
            checkingDlg = mCheckProgressDialog;
        }

        return checkingDlg;
    }

    /**
     * Cached after the first call, so a message passed later is ignored and the first retry text
     * keeps showing.
     */
    private Dialog createUpdateRetryDialog(String msg) {
        Dialog updateDialog;

        if (mUpdateRetryDialog != null) {
            updateDialog = mUpdateRetryDialog;
        } else {
            mUpdateRetryDialog = createAlertDialog(null, msg);

            String btnYes = getString(StringRes.adsu_button_update).toUpperCase();
            CharSequence btnNo = getText(StringRes.adsu_button_cancel);

            mUpdateRetryDialog.setButton(DialogInterface.BUTTON_POSITIVE, btnYes, new RetryClickListener(this));
            mUpdateRetryDialog.setButton(DialogInterface.BUTTON_NEGATIVE, btnNo, new MonitorCancelClickListener(this));
            mUpdateRetryDialog.setOnCancelListener(new ShowDialogOnCancelListener(this));

            updateDialog = mUpdateRetryDialog;
        }

        return updateDialog;
    }

    /**
     * Final and package-private, so other classes in the package can call it. Built once with a
     * fixed title and message, it replaces the cancel listener and adds a dismiss listener. While
     * the field is non-null, handleIntent drops download and uploading progress events.
     */
    final Dialog createUpdateCancelDialog() {
        Dialog cancelDlg;

        if (mUpdateCancelDialog != null) {
            cancelDlg = mUpdateCancelDialog;
        } else {
            String title = getString(StringRes.adsu_title_notify_sw_update, AppContext.getDmTitle());
            String message = getString(StringRes.adsu_text_update_cancel);
            mUpdateCancelDialog = createAlertDialog(title, message);

            String discard = getString(StringRes.adsu_button_discard).toUpperCase();
            CharSequence cancel = getText(StringRes.adsu_button_update_cancel);

            mUpdateCancelDialog.setButton(DialogInterface.BUTTON_POSITIVE, discard, new UpdateRetryClickListener(this));
            mUpdateCancelDialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancel, new CancelUpdateClickListener(this));
            mUpdateCancelDialog.setOnCancelListener(new DialogCancelListener(this));
            mUpdateCancelDialog.setOnDismissListener(new UpdateCancelDismissListener(this));

            cancelDlg = mUpdateCancelDialog;
        }

        return cancelDlg;
    }

    /**
     * Reuses the cached dialog with a new message; the title chosen on the first call stays.
     */
    private Dialog createUpdateSuccessDialog(String msg) {
        Dialog successDialog;

        if (mUpdateSuccessDialog != null) {
            mUpdateSuccessDialog.setMessage(msg);

            successDialog = mUpdateSuccessDialog;
        } else {
            mUpdateSuccessDialog = createNearbyDialog(msg);

            successDialog = mUpdateSuccessDialog;
        }

        return successDialog;
    }

    /**
     * Same reuse pattern as the success dialog: message replaced, first title kept.
     */
    private Dialog createUpdateFailDialog(String msg) {
        Dialog failDialog;

        if (mUpdateFailDialog != null) {
            mUpdateFailDialog.setMessage(msg);
            failDialog = mUpdateFailDialog;
        } else {
            mUpdateFailDialog = createNearbyDialog(msg);
            failDialog = mUpdateFailDialog;
        }

        return failDialog;
    }

    /**
     * The message variant is chosen by the AppContext device check only when the dialog is first
     * built; later calls return the same text.
     */
    private Dialog createNetworkUnavailableDialog() {
        Dialog networkDlg;

        if (mNetworkUnavailableDialog != null) {
            networkDlg = mNetworkUnavailableDialog;
        } else {
            String title = getString(StringRes.adsu_title_mobile_network_unavailable);
            String message;
            if (AppContext.isLgeDevice()) {
                message = getString(StringRes.adsu_text_mobile_network_unavailable_lg);
            } else {
                message = getString(StringRes.adsu_text_mobile_network_unavailable);       
            }

            mNetworkUnavailableDialog = createAlertDialog(title, message);

            networkDlg = mNetworkUnavailableDialog;
        }

        return networkDlg;
    }

    /**
     * Cancels the notification through the NotificationHelper singleton before finishing the
     * activity.
     */
    final void closeUpdate() {
        NotificationHelper.getInstance().cancelNotification();
        finish();
    }

    /**
     * Binds with an explicit target package; BIND_AUTO_CREATE makes the system create the service
     * if it is not running.
     */
    final void bindOctopusService() {
        Intent i = new Intent("com.lge.octopus.ipc.BIND_OCTOPUS");
        i.setPackage("com.lge.lcm");
        bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbinds only when mServiceMessenger is non-null; if no messenger was stored, unbindService
     * is not called.
     */
    private void unbindOctopusService() {
        if (mServiceMessenger != null) {
            unbindService(mServiceConnection);
        }
    }

    /**
     * Sends the agreed broadcast with extra agree=true only when the stored EULA type is GDPR,
     * ignoring case; any other type sends nothing.
     */
    final void sendEulaAgreed() {
        if ("GDPR".equalsIgnoreCase(FotaPreferences.getEulaType())) {
            Intent agreedIntent = new Intent("com.lge.sc.OPTIONAL_FOTA_EULA_AGREED");
            agreedIntent.putExtra("agree", true);
            sendBroadcast(agreedIntent);
        }
    }

    /**
     * Dismisses and forgets the tracked dialog; with nothing tracked, the call does nothing.
     */
    protected void dismissCurrentDialog() {
        if (mCurrentDialog != null) {
            mCurrentDialog.dismiss();
            mCurrentDialog = null;
            Logger.log(TAG, 1, " mCurrentDialog is null ");
        }
    }

    /**
     * Convenience overloads: a missing message is passed as null and a missing value as 0.
     */
    protected void displayDialog(int dialogFlag) {
        displayDialog(dialogFlag, null, 0);
    }

    protected void displayDialog(int dialogFlag, long lValue) {
        displayDialog(dialogFlag, null, lValue);
    }

    protected void displayDialog(int dialogFlag, String msg) {
        displayDialog(dialogFlag, msg, 0);
    }

    /**
     * Creates or fetches the dialog for the flag. A null result, from NO_DIALOG or an unknown
     * flag, leaves the current dialog as it is. Otherwise a different current dialog is dismissed
     * first, and then the new one is recorded and shown.
     */
    protected void displayDialog(int dialogFlag, String msg, long lValue) {
        Dialog dialog = createDialog(dialogFlag, msg, lValue);

        if (dialog != null) {
            replaceCurrentDialog(dialog);

            mCurrentDialog = dialog;
            mCurrentDialog.show();
        }
    }

    /**
     * Dialog does not override equals, so this compares identity; re-showing a cached instance
     * keeps it open instead of dismissing it.
     */
    protected void replaceCurrentDialog(Dialog dialog) {
        Logger.log(TAG, 1, " Previous Dialog : " + mCurrentDialog + ", Current Dialog : " + dialog);
        if (mCurrentDialog != null && !mCurrentDialog.equals(dialog)) {
            dismissCurrentDialog();
        }
    }

    /**
     * The message object is cast to an Intent; a null obj is ignored, and anything else is handled
     * as an incoming UI event.
     */
    protected void handleUiMessage(Message msg) {
        Logger.log(TAG, 1, " msg.obj : " + msg.obj);

        if (msg.obj != null) {
            handleIntent((Intent) msg.obj);
        }
    }

    /**
     * Maps a flag to its creator. lValue is the EULA mode for EULA_DIALOG, the event type for
     * UPDATE_CONFIRM_DIALOG, and the total size in bytes for the two progress flags; other flags
     * ignore it.
     */
    protected Dialog createDialog(int dialogFlag, String msg, long lValue) {
        Dialog dialog = null;

        switch (dialogFlag) {
        case EULA_DIALOG:
            dialog = createEulaDialog((int) lValue);
            break;
        case NOTE_DIALOG:
            dialog = createNoteDialog(msg);
            break;
        case UPDATE_CHECK_DIALOG:
            dialog = createCheckUpdateDialog();
            break;
        case UPDATE_CHECK_PROGRESS_DIALOG:
            dialog = createCheckingProgressDialog();
            break;
        case UPDATE_CONFIRM_DIALOG:
            dialog = getUpdateNotifyDialog(msg, (int) lValue);
            break;
        case UPDATE_DOWNLOADING_DIALOG:
            dialog = createDownloadDialog(msg, lValue);
            break;
        case UPDATE_DOWNLOAD_PAUSED_DIALOG:
            dialog = createDownloadPausedDialog(msg);
            break;
        case UPDATE_LOW_BATTERY_DIALOG:
            dialog = createLowBatteryDialog(msg);
            break;
        case UPDATE_LOW_MEMORY_DIALOG:
            dialog = createStorageFullDialog(msg);
            break;
        case UPDATE_LOW_CACHE_MEMORY_DIALOG:
            dialog = createCacheFullDialog(msg);
            break;
        case UPDATE_UPLOADING_DIALOG:
            dialog = createUploadingDialog(msg, lValue);
            break;
        case UPDATE_UPLOADING_RETRY_DIALOG:
            dialog = createUpdateRetryDialog(msg);
            break;
        case UPDATE_SUCCESS_DIALOG:
            dialog = createUpdateSuccessDialog(msg);
            break;
        case UPDATE_FAIL_DIALOG:
            dialog = createUpdateFailDialog(msg);
            break;
        case UPDATE_NETWORK_ERROR_DIALOG:
            dialog = createNetworkUnavailableDialog();
            break;
        }

        return dialog;
    }

    /**
     * Stores the application context only when none is set, registers this instance as the current
     * activity, and handles the launch intent. mUiHandler is replaced only after that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppContext.getContext() == null) {
            AppContext.setContext(getApplicationContext());
        }

        AppContext.setActivity(this);

        Intent intent = getIntent();
        Logger.log(TAG, 1, " ---- onCreate() ---- intent : " + intent);
        handleIntent(intent);

        mUiHandler = new DmDialogViewHandler(this);
    }

    /**
     * A new intent for the running instance goes through the same dispatch, which also makes it
     * the activity's current intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Logger.log(TAG, 1, " ---- onNewIntent() ----");
        handleIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log(TAG, 1, " ---- onStart() ---- ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.log(TAG, 1, " ---- onStop() ---- ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.log(TAG, 1, " ---- onPause() ---- ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.log(TAG, 1, " ---- onResume() ----");
    }

    /**
     * The tracked dialog is dismissed before super.onDestroy, so no dialog window outlives the
     * activity. After that the service is unbound and the shared activity reference is cleared.
     */
    @Override
    protected void onDestroy() {
        dismissCurrentDialog();
        super.onDestroy();
        unbindOctopusService();
        Logger.log(TAG, 1, " ---- onDestroy() ---- ");
        AppContext.setActivity((Activity) null);
    }

    public Dialog getCurrentDialog() {
        Logger.log(TAG, 1, " getCurrentDialog : " + mCurrentDialog);

        return mCurrentDialog;
    }

    /**
     * Dispatches one UI event. The intent is stored with setIntent even when null, only the
     * UI_EVENT action is acted on, and EventType selects the dialog. Absent extras read as 0, so a
     * UI event without EventType opens the EULA dialog in mode 0.
     */
    public void handleIntent(Intent intent) {
        String action;
        int nEventType = 0;
        int nEventIntData = 0;

        setIntent(intent);

        if (intent == null) {
            Logger.log(TAG, 1, "Intent is null.");
            return;
        } else {
            action = intent.getAction();
            nEventType = intent.getIntExtra("EventType", 0); 
            nEventIntData = intent.getIntExtra("EventIntData", 0);
        }

        // Any exception from building or showing a dialog is logged and swallowed; the stack trace
        // is printed only on user-debug builds.
        try {
            if (!"com.lge.adsuclient.UI_EVENT".equals(action)) {
                Logger.log(TAG, 1, "Invalid intent action!!");
            } else {
                Logger.log(TAG, 1, "ACTION_UI_EVENT,  Event type : " + nEventType);

                // Event types 0 to 2 are passed through as the EULA mode.
                switch (nEventType) {
                case 0:
                case 1:
                case 2:
                    displayDialog(EULA_DIALOG, nEventType);
                    break;

                case 3:
                    displayDialog(UPDATE_CHECK_DIALOG);
                    break;

                case 4:
                    displayDialog(UPDATE_CHECK_PROGRESS_DIALOG);
                    break;

                case 5:
                    displayDialog(NOTE_DIALOG, getString(StringRes.adsu_text_latest_version));
                    break;

                case 7:
                    displayDialog(UPDATE_NETWORK_ERROR_DIALOG);
                    break;

                case 8:
                    displayDialog(NOTE_DIALOG, getString(StringRes.adsu_text_network_roaming));
                    break;

                case 9:
                    displayDialog(NOTE_DIALOG, getString(StringRes.adsu_text_device_connection, AppContext.getDmTitle()));
                    break;

                case 10:
                    displayDialog(NOTE_DIALOG, getString(StringRes.adsu_text_device_not_register, AppContext.getDmTitle()));
                    break;

                case 12:
                    displayDialog(NOTE_DIALOG, getString(StringRes.adsu_text_nearby_device, AppContext.getDmTitle()));
                    break;

                case 100:
                case 101:
                    displayDialog(UPDATE_CONFIRM_DIALOG, buildUpdateMessage(intent), nEventType);
                    break;

                case 102:
                    // While an update-cancel dialog exists, progress events are dropped, because
                    // displayDialog would otherwise dismiss it in favor of the progress dialog.
                    if (null != mUpdateCancelDialog) {
                        Logger.log(TAG, 3, "Update Cancel Dialog is showing...");
                        break;
                    }

                    long lMaxSize = intent.getLongExtra("EventLongDataMaxSize", 0);
                    long lReceivedSize = intent.getLongExtra("EventLongDataReceivedSize", 0);

                    Logger.log(TAG, 1, "mDownloadProgressDialog : " + mDownloadProgressDialog + ", lMaxSize : " + lMaxSize + ", lReceivedSize : " + lReceivedSize);
                    // Max and progress are in kilobytes: a max of 20,971,520 bytes with 10,485,760
                    // received gives 20480 and 10240.
                    displayDialog(UPDATE_DOWNLOADING_DIALOG, getString(StringRes.adsu_text_download_progress, AppContext.getDmTitle()), lMaxSize);

                    mDownloadProgressDialog.setProgress(toKilobytes(lReceivedSize));
                    break;

                case 104:
                    displayDialog(UPDATE_NETWORK_ERROR_DIALOG);
                    break;

                case 105:
                    displayDialog(UPDATE_DOWNLOAD_PAUSED_DIALOG, getString(StringRes.adsu_dial_text_download_paused, AppContext.getDmTitle()));
                    break;

                case 106:
                    displayDialog(NOTE_DIALOG, getString(StringRes.adsu_text_download_network_error));
                    break;

                case 107:
                    // The battery threshold is passed into the message as the literal text "40%".
                    displayDialog(UPDATE_LOW_BATTERY_DIALOG, getString(StringRes.adsu_text_error_low_battery, AppContext.getDmTitle(), "40%"));
                    break;

                case 108:
                    long storageSize = intent.getLongExtra("EventLongDataMaxSize", 0);
                    // The size in EventLongDataMaxSize is shown through formatSize, e.g. 1536
                    // bytes reads "1.50 KB".
                    displayDialog(UPDATE_LOW_MEMORY_DIALOG, getString(StringRes.adsu_text_error_no_memory, formatSize(storageSize)));
                    break;

                case 109:
                    displayDialog(UPDATE_LOW_CACHE_MEMORY_DIALOG, getString(StringRes.adsu_text_error_cache_memory_full, AppContext.getDmTitle(), AppContext.getDmTitle()));
                    break;

                case 203:
                    if (null != mUpdateCancelDialog) {
                        Logger.log(TAG, 3, "Update Cancel Dialog is showing...");
                        break;
                    }

                    long lUploadingMax = intent.getLongExtra("EventLongDataMaxSize", 0);
                    long lUploadingSize = intent.getLongExtra("EventLongDataReceivedSize", 0);

                    Logger.log(TAG, 1, "mUpdateUploadingDialog : " + mUploadingDialog + ", lMaxSize : " + lUploadingMax + ", lUploadingSize : " + lUploadingSize);
                    displayDialog(UPDATE_UPLOADING_DIALOG, getString(StringRes.adsu_text_update_uploading, AppContext.getDmTitle()), lUploadingMax);

                    // Same kilobyte conversion as the download branch, applied to the uploading
                    // dialog.
                    mUploadingDialog.setProgress(toKilobytes(lUploadingSize));
                    break;

                case 204:
                    displayDialog(NOTE_DIALOG, getString(StringRes.adsu_text_device_connection, AppContext.getDmTitle()));
                    break;

                case 205:
                    displayDialog(NOTE_DIALOG, getString(StringRes.adsu_text_update_start, AppContext.getDmTitle()));
                    break;

                case 206:
                    displayDialog(UPDATE_UPLOADING_RETRY_DIALOG, getString(StringRes.adsu_text_update_uploading_retry, AppContext.getDmTitle(), AppContext.getDmTitle()));
                    break;

                case 201:
                    String sUpdateSuccess = getString(StringRes.adsu_text_update_success_2, AppContext.getDmTitle());
                    String strVersion  = intent.getStringExtra("EventStrDataSwVersion");

                    // The version line is added after a blank line, and only for a non-empty
                    // version string.
                    if (null != strVersion && strVersion.length() > 0) {
                        sUpdateSuccess = sUpdateSuccess + "\n\n" + getString(StringRes.adsu_text_update_version) + " " + strVersion;
                    }

                    displayDialog(UPDATE_SUCCESS_DIALOG, sUpdateSuccess);
                    break;

                case 202:
                    displayDialog(UPDATE_FAIL_DIALOG, getString(StringRes.adsu_text_update_fail));
                    break;

                case 301:
                    String strEventData = intent.getStringExtra("EventStrData");

                    // The toast uses the application context rather than this activity, and the
                    // activity finishes right after showing it.
                    Toast.makeText(getApplicationContext(), strEventData, Toast.LENGTH_LONG).show();
                    finish();
                    break;

                // Any other event type, such as 6, 11 or 103, cancels the notification and
                // finishes the activity.
                default:
                    closeUpdate();
                    break;
                }
            }
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
            if (Logger.isUserdebugBuild) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Logger.log(TAG, 1, " ---- onUserLeaveHint() ----  mCurrentDialog : " + mCurrentDialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.log(TAG, 1, " ---- onConfigurationChanged() ----  ");
    }
}
