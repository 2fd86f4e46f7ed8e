/*
 * Shows the terms of use before setup continues. After the view is inflated, an optional localized
 * copy and the original copy are each loaded into a web view created in code. Tappable jump links
 * scroll the page to either section. The OK button stays disabled until the agree box is checked;
 * pressing it records that the terms were accepted and replaces this fragment with
 * BleNoticeFragment, passing along any arguments.
 */
package com.lge.cam.intro;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.SpannableString;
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

import com.lge.cam.R;
import com.lge.cam.policy.CameraDevicePolicy;
import com.lge.cam.utils.Logging;
import com.lge.cam.utils.PreferenceUtil;
import com.lge.octopus.policy.Policies;

public class EulaFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = EulaFragment.class.getSimpleName();

    private Button mNextButton;
    private CheckBox mAgreeCheck;
    private ScrollView mScrollView;
    private LinearLayout mLocaleEulaView, mOriginEulaView, mEulaContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Retaining the instance keeps this fragment object alive across configuration changes
        // such as rotation.
        setRetainInstance(true);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logging.e(TAG, "$$$$$$ onCreateView()");

        // The light status bar flag exists only from API 23, the first level above LOLLIPOP_MR1,
        // so older versions skip it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The model name from the device policy fills the format argument in the title string.
        String ModelName = ((CameraDevicePolicy)Policies.getAnyPolicy(getContext(),
                CameraDevicePolicy.class)).getModelName(getContext());
        String eulaTitleBarText = String.format(getString(R.string.sc_eula_title), ModelName);

        View view = inflater.inflate(R.layout.fragment_eula, container, false);

        TextView titleBarText = (TextView)view.findViewById(R.id.eula_title_bar_text);
        titleBarText.setText(eulaTitleBarText);

        // These views are kept in fields because the init methods and the scroll runnables use
        // them after onCreateView returns.
        mScrollView = (ScrollView)view.findViewById(R.id.eula_scroll_view);
        mEulaContainerView = (LinearLayout)view.findViewById(R.id.eula_container);
        mLocaleEulaView = (LinearLayout)view.findViewById(R.id.locale_eula_view);
        mOriginEulaView = (LinearLayout)view.findViewById(R.id.origin_eula_view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initButton must run before initAgreeView so mNextButton is set before the check box
        // listener can enable it.
        initLocaleView(view);
        initOriginView(view);
        initButton(view);
        initAgreeView(view);
    }

    private void initOriginView(View view) {
        WebView webview = new WebView(getActivity());
        webviewSetting(webview);
        // Passing true asks for the original copy, whose URL getUrl always builds, so this section
        // is always shown.
        webview.loadUrl(EulaHelper.getTermsOfUseUrl(getContext(), true));
        mOriginEulaView.addView(webview);

        LinearLayout gotoTopView = (LinearLayout)view.findViewById(R.id.goto_top2);
        setGotoView(gotoTopView, mOriginEulaView);
    }

    private void initLocaleView(View view) {
        boolean isNeedLocalView = false;
        String url = EulaHelper.getTermsOfUseUrl(getContext(), false);
        // A null URL means no localized copy is shown, either because the locale already matches
        // the target country or because no file exists for it.
        if (url != null) isNeedLocalView = true;


        if (isNeedLocalView) {
            LinearLayout viewOriginalJump = (LinearLayout)view.findViewById(R.id.goto_origin);
            LinearLayout gotoTopView = (LinearLayout)view.findViewById(R.id.goto_top);

            WebView webview = new WebView(getActivity());
            webviewSetting(webview);
            webview.loadUrl(url);
            mLocaleEulaView.addView(webview);

            // The jump link scrolls down to the original copy, and the top link scrolls back to
            // the outer container.
            setGotoView(viewOriginalJump, mOriginEulaView);
            setGotoView(gotoTopView, mEulaContainerView);
        } else {
            // With no localized copy, its section and both of its jump links are hidden, leaving
            // only the original text.
            mLocaleEulaView.setVisibility(View.GONE);
            view.findViewById(R.id.goto_origin_container).setVisibility(View.GONE);
            view.findViewById(R.id.goto_top_container).setVisibility(View.GONE);
        }
    }

    private void initButton(View view) {
        View swipeButton = view.findViewById(R.id.bt_left);
        swipeButton.setVisibility(View.GONE);

        mNextButton = (Button)view.findViewById(R.id.bt_right);
        mNextButton.setText(getString(R.string.sc_ok));
        mNextButton.setOnClickListener(this);

        // Starts disabled; only the check box listener in initAgreeView turns it on.
        mNextButton.setEnabled(false);
    }

    private void setGotoView(LinearLayout gotoView, final LinearLayout moveTargetView) {
        // Underlines each direct TextView child so the row reads as a link; nested children are
        // not visited.
        if (gotoView instanceof ViewGroup) {
            ViewGroup viewgroup = (ViewGroup)gotoView;
            int size = viewgroup.getChildCount();

            for (int i = 0; i < size; i++) {
                View childV = viewgroup.getChildAt(i);
                if (childV instanceof TextView) {
                    TextView textView = (TextView)childV;
                    SpannableString content = new SpannableString(textView.getText());
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    textView.setText(content);
                }
            }
        }

        gotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posting queues the scroll behind work already on the UI thread, and getTop() is
                // read when the runnable runs, so it uses the layout as it is then.
                mScrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.smoothScrollTo(0, moveTargetView.getTop());
                        mScrollView.requestFocus();
                    }
                }, 0);
            }
        });
    }

    private void initAgreeView(View view) {
        LinearLayout agreeView = (LinearLayout)view.findViewById(R.id.agree_view);
        agreeView.setOnClickListener(this);

        mAgreeCheck = (CheckBox)view.findViewById(R.id.eula_check);
        mAgreeCheck.setOnClickListener(this);
        // Keeps the button state tied to the box, whether it is changed by a tap on the box or by
        // onClick on the row.
        mAgreeCheck.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mNextButton.setEnabled(isChecked);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Logging.e(TAG, "onClick = " + v.getId());
        // A tap on the check box itself falls through both branches; the box toggles on its own
        // and its change listener updates the button.
        if(v.getId() == R.id.bt_right) {
            changeFragment();
        } else if (v.getId() == R.id.agree_view) {
            mAgreeCheck.setChecked(!mAgreeCheck.isChecked());
        }
    }

    private void changeFragment() {
        // Acceptance is stored before the switch, so it is kept even if the transaction never
        // runs.
        PreferenceUtil.getInstance().setEulaSetupComplete(true);

        Fragment fragment = new BleNoticeFragment();
        if (getArguments() != null) {
            fragment.setArguments(getArguments());
        }

        FragmentTransaction tr =
                getActivity().getSupportFragmentManager().beginTransaction();
        tr.replace(R.id.fragment_container, fragment, BleNoticeFragment.TAG);
        tr.commit();
    }

    /**
     * Makes a web view non-focusable, swallows long presses by returning true, and turns off
     * caching and form saving so the terms load fresh each time.
     */
    public void webviewSetting(WebView webView) {
        float scale = 1.0f;
        float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
        float density = getActivity().getResources().getDisplayMetrics().density;
        // The ratio is the user's font scale: a scaledDensity of 3.3 over a density of 3.0 gives
        // 1.1, so the text zoom is 110. A density of zero keeps 1.0, which gives 100.
        if (Float.compare(density, 0.0f) != 0) {
            scale = scaledDensity / density;
        }

        webView.setFocusable(false);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        WebSettings setting = webView.getSettings();
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setUseWideViewPort(false);
        setting.setLoadWithOverviewMode(false);
        setting.setDomStorageEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        setting.setSaveFormData(false);
        setting.setAppCacheEnabled(false);

        setting.setTextZoom(Math.round(scale * 100));
    }
}
