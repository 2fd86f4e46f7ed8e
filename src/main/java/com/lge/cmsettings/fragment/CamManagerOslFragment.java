/*
 * Notice screen that lets the parent set up the WebView, then loads the notice bundled in the
 * app's assets.
 */
package com.lge.cmsettings.fragment;

import android.os.Bundle;
import android.view.View;

public class CamManagerOslFragment extends CamOslFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webViewSetting(mWebView);
        // load file from asset
        mWebView.loadUrl("file:///android_asset/notice.html");

        initButton(view);
    }
}
