/*
 * Shows an open-source notice page in a WebView with a single OK button that returns to the
 * previous screen. onAttach keeps the activity and a CmSettingsPreferences. onCreateView inflates
 * the layout and enables JavaScript and zoom. onViewCreated applies display settings and picks the
 * page: the notice served by the camera host when the preferences report it present, otherwise the
 * bundled asset. The instance is retained across configuration changes, so each onAttach sets
 * mContext again.
 */
package com.lge.cmsettings.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.LayoutRes;
import com.lge.cmsettings.StringIds;
import com.lge.cmsettings.ViewIdResources;
import com.lge.cmsettings.preference.CmSettingsPreferences;

public class CamOslFragment extends Fragment implements View.OnClickListener {

    protected final String TAG = "CMSettings";
    protected Context mContext = null;
    protected CmSettingsPreferences mPrefUtils = null;
    protected WebView mWebView = null;
    protected Button mOkButton;

    /**
     * The shared layout has both buttons. Cancel is hidden so only OK is offered, and this
     * fragment receives its clicks.
     */
    protected void initButton(View v) {
        v.findViewById(ViewIdResources.cancel_btn).setVisibility(View.GONE);

        mOkButton = (Button) v.findViewById(ViewIdResources.ok_btn);
        mOkButton.setText(getString(StringIds.dlg_ok));
        mOkButton.setOnClickListener(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.debug(TAG, "");
        mContext = activity;
        mPrefUtils = new CmSettingsPreferences(mContext);
    }

    @Override
    public void onClick(View view) {
        DebugLog.debug(TAG, "");
        if (view != null) {
            // mContext is the attached activity, so the cast holds while the fragment is attached;
            // OK then behaves like the back key.
            if (view.getId() == ViewIdResources.ok_btn) {
                ((Activity) mContext).onBackPressed();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields survive a configuration change, but the view and WebView are rebuilt in
        // onCreateView each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog.debug(TAG, "");

        View v = inflater.inflate(LayoutRes.osl_webview_layout, container, false);
        mWebView = (WebView) v.findViewById(ViewIdResources.webview);
        mWebView.setWebViewClient(new WebViewClient());

        // Setting
        WebSettings websettings = mWebView.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setBuiltInZoomControls(true);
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webViewSetting(mWebView);
        // load the notice served by the camera
        if (mPrefUtils.isOslContained())
            mWebView.loadUrl(com.lge.octopus.CameraHost.url("/etc/notice/notice.html"));
        else // load the bundled notice from assets
            mWebView.loadUrl("file:///android_asset/lgr105_notice.html");

        initButton(view);
    }

    /**
     * Text zoom follows the user's font scale as scaledDensity divided by density; for example 4.0
     * / 2.0 gives 2.0, which becomes 200 percent. A zero density keeps the scale at 1 to avoid
     * dividing by zero.
     */
    public void webViewSetting(WebView webview) {
        float scaledDensity = getActivity().getResources()
                .getDisplayMetrics().scaledDensity;
        float density = getActivity().getResources().getDisplayMetrics().density;
        float textZoomScale = 1;

        if (Float.compare(density, 0.0f) != 0) {
            textZoomScale = scaledDensity / density;
        }

        // The view cannot take focus, and returning true consumes long presses, so the WebView's
        // own long-press handling does not run.
        webview.setFocusable(false);
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return true;
            }
        });

        WebSettings webSettings = webview.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDomStorageEnabled(true);
        // With no cache, no saved form data and no app cache, each load fetches the page again and
        // keeps nothing from it.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(false);
        // Rounding to the nearest int keeps 1.1 at 110 even when the float lands just below it.
        webSettings.setTextZoom(Math.round(textZoomScale * 100));
    }
}
