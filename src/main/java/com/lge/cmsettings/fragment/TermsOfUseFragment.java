/*
 * Shows the terms of use as one or two web pages stacked inside a scroll view, with underlined
 * links that jump between sections and an OK button that leaves the screen. onAttach keeps the
 * activity as mContext, and onCreateView inflates the layout and looks up the scroll view and
 * three section containers. onViewCreated then builds a TermsUrlProvider from that context and
 * runs initOriginView, initLocaleView and initButton in that order. The page from getEulaUrl(true)
 * is always loaded. The page from getEulaUrl(false) and its jump links appear only when that URL
 * is non-null.
 */
package com.lge.cmsettings.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lge.cam.intro.TermsUrlProvider;
import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.ViewIdResources;

public class TermsOfUseFragment extends Fragment implements View.OnClickListener {
    private final String TAG = "CMSettings";
    private LinearLayout mEulaContainerView;
    private LinearLayout mLocaleEulaView;
    private LinearLayout mOriginEulaView;
    private Button mOkButton;
    private TermsUrlProvider mHelper;
    /**
     * Set in onAttach and used later both to build the TermsUrlProvider and, cast to Activity, to
     * close the screen from the OK button.
     */
    protected Context mContext = null;
    /**
     * Assigned in onCreateView and read when a jump link is clicked, so the links work only after
     * the view exists.
     */
    ScrollView mScrollView;

    /**
     * Hides the cancel button and registers this fragment as the OK button's listener, so the
     * press arrives in onClick below.
     */
    private void initButton(View view) {
        view.findViewById(ViewIdResources.cancel_btn).setVisibility(View.GONE);
        this.mOkButton = (Button) view.findViewById(ViewIdResources.ok_btn);
        this.mOkButton.setText(getString(StringIds.dlg_ok));
        this.mOkButton.setOnClickListener(this);
    }

    /**
     * A null URL from getEulaUrl(false) decides the layout: no locale page, no link to the origin
     * page and no link back to the top.
     */
    private void initLocaleView(View view) {
        String localeUrl = this.mHelper.getEulaUrl(false);
        boolean isNeedLocalView = localeUrl != null;
        DebugLog.debug("CMSettings", "isNeedLocalView : " + isNeedLocalView);

        if (isNeedLocalView) {
            LinearLayout goto_origin = (LinearLayout) view.findViewById(ViewIdResources.goto_origin);
            LinearLayout goto_top = (LinearLayout) view.findViewById(ViewIdResources.goto_top);
            WebView webView1 = new WebView(getActivity());
            webViewSetting(webView1);
            webView1.loadUrl(localeUrl);
            this.mLocaleEulaView.addView(webView1);
            // goto_origin scrolls to the origin section and goto_top scrolls to the top of the
            // whole container.
            setGotoView(goto_origin, this.mOriginEulaView);
            setGotoView(goto_top, this.mEulaContainerView);
            // Returns early so the hiding steps below run only when there is no locale URL.
            return;
        }

        // Without a locale URL the section and both link containers are set to GONE, so they take
        // no space in the layout.
        this.mLocaleEulaView.setVisibility(View.GONE);
        view.findViewById(ViewIdResources.goto_origin_container).setVisibility(View.GONE);
        view.findViewById(ViewIdResources.goto_top_container).setVisibility(View.GONE);
    }

    /**
     * Builds the origin page in a new WebView with the shared settings and adds it to
     * mOriginEulaView; the goto_top2 link scrolls to that same section.
     */
    private void initOriginView(View view) {
        WebView webView2 = new WebView(getActivity());
        webViewSetting(webView2);
        webView2.loadUrl(this.mHelper.getEulaUrl(true));
        this.mOriginEulaView.addView(webView2);
        setGotoView((LinearLayout) view.findViewById(ViewIdResources.goto_top2), this.mOriginEulaView);
    }

    /**
     * Underlines the text of each direct TextView child of layout, then makes a click on layout
     * scroll mScrollView to moveTargetView.
     */
    private void setGotoView(LinearLayout layout, final LinearLayout moveTargetView) {
        DebugLog.debug("CMSettings", "");
        if (layout instanceof ViewGroup) {
            int length = layout.getChildCount();
            for (int i = 0; i < length; i++) {
                View view = layout.getChildAt(i);
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    SpannableString spannableString = new SpannableString(textView.getText());
                    // The span covers the whole text, from 0 to its length.
                    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                    textView.setText(spannableString);
                }
            }
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scroll is posted to the scroll view's queue with no delay instead of being
                // run inside the click handler, and moveTargetView.getTop() is read only when the
                // posted task runs.
                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The target's top edge within its parent is used as the vertical scroll
                        // position, and requestFocus then moves focus to the scroll view.
                        mScrollView.smoothScrollTo(0, moveTargetView.getTop());
                        mScrollView.requestFocus();
                    }
                }, 0);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.debug("CMSettings", "");
        this.mContext = activity;
        
        // Attaching to an activity that is not an AppCompatActivity throws ClassCastException here.
        ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void onClick(View view) {
        DebugLog.debug("CMSettings", "");
        // Reacts only to the OK button's id and ignores a null view.
        if (view != null && view.getId() == ViewIdResources.ok_btn) {
            ((Activity) this.mContext).onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, so its fields survive, but
        // onCreateView and onViewCreated still run again and build new web views.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        DebugLog.debug("CMSettings", "");
        View mRootView = inflater.inflate(LayoutRes.terms_of_use, parent, false);
        mScrollView = (ScrollView) mRootView.findViewById(ViewIdResources.eula_scroll_view);
        this.mEulaContainerView = (LinearLayout) mRootView.findViewById(ViewIdResources.eula_container);
        this.mLocaleEulaView = (LinearLayout) mRootView.findViewById(ViewIdResources.locale_eula_view);
        this.mOriginEulaView = (LinearLayout) mRootView.findViewById(ViewIdResources.origin_eula_view);
        return mRootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.debug("CMSettings", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debug("CMSettings", "");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mHelper must exist before the init methods run, because both of them ask it for URLs.
        this.mHelper = new TermsUrlProvider(this.mContext);
        initOriginView(view);
        initLocaleView(view);
        initButton(view);
    }

    /**
     * Text zoom is the user's font scale, scaledDensity / density. For example, 2.6 / 2.0 = 1.3
     * gives setTextZoom(130).
     */
    public void webViewSetting(WebView webView) {
        float fontSizeSp = getActivity().getResources().getDisplayMetrics().scaledDensity;
        float fontSizeDp = getActivity().getResources().getDisplayMetrics().density;

        float textZoom = 1.0F;
        // A density of zero would divide by zero, so in that case textZoom stays 1.0, which means
        // 100 percent.
        if (Float.compare(fontSizeDp, 0.0F) != 0) {
            textZoom = fontSizeSp / fontSizeDp;
        }

        // The view cannot take focus, and returning true consumes every long click so the page
        // shows no long-press action.
        webView.setFocusable(false);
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
        // Each load is fetched again from the network instead of being served from the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setTextZoom(Math.round(textZoom * 100.0F));
    }
}
