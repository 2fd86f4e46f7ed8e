/*
 * Shows two legal documents as web pages, each in its own scrollable terms view, along with the
 * dates of the stored consents, and lets the user change the stored transfer agreement with a
 * checkbox. onAttach must run first because it sets mContext. onCreateView then builds the URL
 * provider and consent history from that context and reads the stored agreement into mPrevChecked.
 * After that it wires the buttons and builds the views. OK is enabled only while the checkbox
 * differs from the stored value. Pressing it records the new choice, broadcasts it and leaves the
 * screen, while Cancel leaves without recording.
 */
package com.lge.cmsettings.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lge.cam.intro.TermsUrlProvider;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.ViewIdResources;
import com.lge.cmsettings.preference.ConsentHistory;

import java.util.Locale;

public class LegalDocumentsGdprFragment extends Fragment implements View.OnClickListener {
    private final String TAG = "CMSettings";
    protected Context mContext = null;
    private Button mCancelButton;
    private TextView mDesc = null;
    private View mCheckBoxLayout = null;
    private CheckBox mTpdCheckBox = null;
    /**
     * Stored transfer agreement, read in onCreateView; it is the baseline the checkbox is compared
     * against to decide whether OK is enabled.
     */
    boolean mPrevChecked = false;
    Button mOkButton;
    private TermsUrlProvider mHelper;
    private ConsentHistory mGdprPrefUtils;

    private TextView mSuTime = null;
    private TextView mTpdTime = null;

    /**
     * Broadcast when OK is pressed, carrying "type" = "GDPR" and "agree" = the checkbox state.
     */
    private final String ACTION_EULA_AGREED = "com.lge.sc.adsuclient.EULA_AGREED";
    private final String EXTRA_KEY_TYPE = "type";
    private final String EXTRA_VALUE_GDPR = "GDPR";
    private final String EXTRA_KEY_AGREE = "agree";

    public LegalDocumentsGdprFragment() {
    }

    /**
     * Adds one terms view to the fota_view container, using getFotaUrl(true) as the origin
     * document and getFotaUrl(false) as the localized one.
     */
    private void addFotaView(LayoutInflater inflater, View v, LinearLayout.LayoutParams lp) {
        DebugLog.debug(TAG, "");

        LinearLayout fotaView = (LinearLayout) v.findViewById(ViewIdResources.fota_view);
        fotaView.addView(createTermsView(inflater,
                mHelper.getFotaUrl(true),
                mHelper.getFotaUrl(false)));
    }

    /**
     * Same as addFotaView but for the tpd_view container and the getTpdUrl pair.
     */
    private void addTpdView(LayoutInflater inflater, View v, LinearLayout.LayoutParams lp) {
        DebugLog.debug(TAG, "");

        LinearLayout tpdView = (LinearLayout) v.findViewById(ViewIdResources.tpd_view);
        tpdView.addView(createTermsView(inflater,
                mHelper.getTpdUrl(true),
                mHelper.getTpdUrl(false)));
    }

    /**
     * Inflated with no parent so the caller can add the result to its own container. The origin
     * document is always loaded. The localized document and its jump links appear only when
     * localeUrl is non-null.
     */
    private View createTermsView(LayoutInflater inflater,
                                 String originUrl, String localeUrl) {
        View v = inflater.inflate(LayoutRes.gdpr_terms_view,
                (ViewGroup) null);

        ScrollView terms_scroll_view = (ScrollView) v.findViewById(ViewIdResources.terms_scroll_view);
        LinearLayout terms_container = (LinearLayout) v.findViewById(ViewIdResources.terms_container);
        LinearLayout origin_view = (LinearLayout) v.findViewById(ViewIdResources.origin_eula_view);
        LinearLayout locale_view = (LinearLayout) v.findViewById(ViewIdResources.locale_eula_view);

        setOriginalView(originUrl, v, origin_view, terms_scroll_view);
        setLocaleView(localeUrl, v, locale_view, origin_view, terms_container, terms_scroll_view);

        return v;
    }

    private void initButton(View v) {
        mOkButton = (Button) v.findViewById(ViewIdResources.ok_btn);
        mOkButton.setText(getString(StringIds.dlg_ok));
        // Starts disabled; only the checkbox listener in initView enables it, once the checkbox no
        // longer matches mPrevChecked.
        mOkButton.setEnabled(false);
        mOkButton.setOnClickListener(this);

        // Cancel
        mCancelButton = (Button) v.findViewById(ViewIdResources.cancel_btn);
        mCancelButton.setText(getString(StringIds.cancel));
        mCancelButton.setOnClickListener(this);
    }

    private void initView(LayoutInflater inflater, View v) {
        DebugLog.debug(TAG, "");

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        addFotaView(inflater, v, lp);
        addTpdView(inflater, v, lp);

        mDesc = (TextView) v.findViewById(ViewIdResources.legal_document_textview);
        mDesc.setText(String.format(getString(StringIds.eula_description_optinal_withdraw), getString(StringIds.sp_cam_manager)));

        mSuTime = (TextView) v.findViewById(ViewIdResources.i_read_time_text_view);
        mTpdTime = (TextView) v.findViewById(ViewIdResources.i_agree_time_text_view);
        // Formats the software update consent time with the device's long date format, wrapped in
        // parentheses.
        mSuTime.setText(String.format(Locale.getDefault(), "(%s)",
                DateFormat.getLongDateFormat(mContext).format(mGdprPrefUtils.getSoftwareUpdateTime())));

        // Produces "(date label)", where the label is the agree string if the stored transfer
        // agreement is true and the withdraw string otherwise.
        mTpdTime.setText(String.format(Locale.getDefault(),
                "(%1$s %2$s)",
                DateFormat.getLongDateFormat(mContext).format(mGdprPrefUtils.getTransferTime()),
                mGdprPrefUtils.getTransferAgreed() ? getString(StringIds.sp_agree_NORMAL) :
                        getString(StringIds.sp_Withdraw)));

        mCheckBoxLayout = v.findViewById(ViewIdResources.i_agree_checkbox_layout);
        mCheckBoxLayout.setOnClickListener(this);

        mTpdCheckBox = (CheckBox) v.findViewById(ViewIdResources.i_agree_checkbox);
        // Set before the listener is attached, so restoring the stored state does not run the
        // listener or touch the OK button.
        mTpdCheckBox.setChecked(mPrevChecked);
        mTpdCheckBox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: stored value true, user unchecks, so false != true and OK is enabled.
                // If the user checks it again, true == true and OK is disabled, so OK can only
                // submit an actual change.
                mOkButton.setEnabled(isChecked != mPrevChecked);
            }
        });
    }

    /**
     * Underlines every direct TextView child of gotoView and makes the whole row scroll scrollView
     * to moveTargetView. A null gotoView is ignored, so links missing from the layout are skipped.
     */
    private void setGotoView(LinearLayout gotoView, final LinearLayout moveTargetView,
                             final ScrollView scrollView) {
        if (gotoView != null) {
            View child;
            TextView text_view;

            int grandchild = gotoView.getChildCount();
            for (int k = 0; k < grandchild; k++) {
                child = gotoView.getChildAt(k);
                if (child instanceof TextView) {
                    text_view = (TextView) child;
                    SpannableString spannable = new SpannableString(text_view.getText());
                    spannable.setSpan(new UnderlineSpan(), 0, spannable.length(), 0);
                    text_view.setText(spannable);
                }
            }

            gotoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posted rather than run inline, so the scroll happens after the click has
                    // been handled. The target's getTop() is read at that moment, which uses the
                    // current layout position.
                    scrollView.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            scrollView.smoothScrollTo(0, moveTargetView.getTop());
                            scrollView.requestFocus();
                        }
                    }, 0);
                }
            });
        }
    }

    private void setLocaleView(String localeUrl, View v,
                               LinearLayout locale_view,
                               LinearLayout origin_view, LinearLayout terms_container,
                               ScrollView terms_scroll_view) {
        // With no localized URL, the localized pane and both jump-link containers are hidden,
        // leaving only the origin document.
        if (localeUrl != null) {
            LinearLayout goto_origin = (LinearLayout) v.findViewById(ViewIdResources.goto_origin);
            LinearLayout goto_top = (LinearLayout) v.findViewById(ViewIdResources.goto_top);

            WebView localeWebView = new WebView(getActivity());
            setWebviewSetting(localeWebView);
            localeWebView.loadUrl(localeUrl);
            locale_view.addView(localeWebView);

            // goto_origin jumps to the origin document, and goto_top jumps to the top of
            // terms_container.
            setGotoView(goto_origin, origin_view, terms_scroll_view);
            setGotoView(goto_top, terms_container, terms_scroll_view);
        } else {
            locale_view.setVisibility(View.GONE);
            v.findViewById(ViewIdResources.goto_origin_container).setVisibility(View.GONE);
            v.findViewById(ViewIdResources.goto_top_container).setVisibility(View.GONE);
        }
    }

    private void setOriginalView(String originUrl, View v,
                                 LinearLayout origin_view, ScrollView terms_scroll_view) {
        WebView originWebView = new WebView(getActivity());
        setWebviewSetting(originWebView);
        originWebView.loadUrl(originUrl);
        origin_view.addView(originWebView);

        // Link placed with the origin document that scrolls back to the start of origin_view.
        LinearLayout goto_top2 = (LinearLayout) v.findViewById(ViewIdResources.goto_top2);
        setGotoView(goto_top2, origin_view, terms_scroll_view);
    }

    private void setWebviewSetting(WebView webView) {
        float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
        float density = getActivity().getResources().getDisplayMetrics().density;
        float textZoom = 1.0f;

        // Follow the system font scale in the web content
        if (Float.compare(density, 0.0F) != 0) {
            // Example: scaledDensity 3.3 and density 3.0 give 1.1, so setTextZoom(110). A zero
            // density would make the division meaningless, so it keeps 1.0, which gives 100.
            textZoom = scaledDensity / density;
        }

        webView.setFocusable(false);
        // Consume long clicks on the web content
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDomStorageEnabled(true);
        // Always loads from the network rather than a cached copy, so the current document text is
        // shown.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setTextZoom(Math.round(textZoom * 100.0f));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.debug(TAG, "");

        mContext = activity;
        // Assumes the host activity is an AppCompatActivity; any other host makes this cast throw.
        // The Up arrow is hidden on this screen.
        ActionBar actionBar = ((AppCompatActivity) mContext).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        DebugLog.debug(TAG, "");
        if (v != null) {
            if (v.getId() == ViewIdResources.i_agree_checkbox_layout) {
                // Tapping the row toggles the checkbox, which runs its listener and updates the OK
                // button as a direct tap would.
                mTpdCheckBox.setChecked(!mTpdCheckBox.isChecked());
            } else if (v.getId() == ViewIdResources.ok_btn) {
                final boolean checked = mTpdCheckBox.isChecked();
                // Records the choice, then broadcasts it, then closes the screen through the
                // activity's back handling.
                mGdprPrefUtils.addTransferRecord(checked);
                DebugLog.info(TAG, "OK button selected. Update Transfers of Personal Data agreement. agree : " + checked);
                final Intent intent = new Intent(ACTION_EULA_AGREED);
                intent.putExtra(EXTRA_KEY_TYPE, EXTRA_VALUE_GDPR);
                intent.putExtra(EXTRA_KEY_AGREE, checked);
                mContext.sendBroadcast(intent);
                ((Activity) mContext).onBackPressed();
            } else if (v.getId() == ViewIdResources.cancel_btn) {
                ((Activity) mContext).onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance survives configuration changes, but onCreateView runs again and
        // re-reads the stored agreement, so an unsubmitted checkbox change is reset.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.debug(TAG, "");

        // Depends on mContext, which onAttach has already set.
        mHelper = new TermsUrlProvider(mContext);
        mGdprPrefUtils = new ConsentHistory(mContext);
        mPrevChecked = mGdprPrefUtils.getTransferAgreed();

        View v = inflater.inflate(LayoutRes.legal_documents_gdpr, container, false);

        // Buttons first, because the checkbox listener installed in initView uses mOkButton.
        initButton(v);
        initView(inflater, v);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.debug(TAG, "");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debug(TAG, "");
    }

}
