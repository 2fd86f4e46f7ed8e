/*
 * Lets the user pick a region type, GDPR or other, before the legal terms are shown. The two radio
 * buttons store GDPR or EULA in CameraPrefs through GdprClickListener and EulaClickListener and
 * enable the next button. navigateNext later reads that stored value to choose between
 * GdprTermsFragment and TermsFragment, while the back button reopens WelcomeActivity instead. The
 * listeners reach into the package-private nextButton field, so it must be bound before they can
 * fire.
 */
package com.lge.cam.intro;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lge.cam.LayoutRes;
import com.lge.cam.StringIds;
import com.lge.cam.StyleResourceIds;
import com.lge.cam.ViewIds;
import com.lge.cam.constants.Constants;
import com.lge.cam.fota.CameraPrefs;

public class CountryFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = CountryFragment.class.getSimpleName();

    private Button backButton;
    Button nextButton;

    private void navigateNext() {
        // Marks country selection as done before leaving; BleNoticeFragment.openCountryScreen sets
        // the flag to false again when it sends the user back here.
        CameraPrefs.getInstance().setCountryInitialized(true);
        Fragment nextFragment;
        String nextFragmentTag;
        // Any stored value other than GDPR, including EULA, leads to the plain terms screen.
        if (CameraPrefs.getInstance().getGdprCountry().equals("GDPR")) {
            nextFragment = new GdprTermsFragment();
            nextFragmentTag = GdprTermsFragment.TAG;
        } else {
            nextFragment = new TermsFragment();
            nextFragmentTag = TermsFragment.TAG;
        }
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(ViewIds.fragment_container, nextFragment, nextFragmentTag);
        transaction.commit();
    }

    private void setupTitle(View view) {
        TextView textView = (TextView) view.findViewById(ViewIds.terms_title_bar_text);
        if (textView != null) {
            textView.setText(StringIds.sc_title_legal_documents);
        }
    }

    private void openWelcome() {
        // Clears the welcome flag first so the welcome flow counts as not yet done; the result
        // arrives under REQUEST_DISPLAY_WELCOME_PAGE.
        CameraPrefs.getInstance().setWelcomeInitialized(false);
        Intent intent = new Intent(getActivity(), WelcomeActivity.class);
        startActivityForResult(intent, Constants.REQUEST_DISPLAY_WELCOME_PAGE);
    }

    private void bindButtons(View view) {
        this.backButton = (Button) view.findViewById(ViewIds.bt_left);
        this.backButton.setText(getResources().getString(StringIds.sc_back).toUpperCase());
        this.backButton.setOnClickListener(this);

        this.nextButton = (Button) view.findViewById(ViewIds.bt_right);
        this.nextButton.setText(getResources().getString(StringIds.sc_next).toUpperCase());
        this.nextButton.setOnClickListener(this);
    }

    private void applyTheme() {
        getActivity().getTheme().applyStyle(StyleResourceIds.AliceTheme, true);
        // Index 0 of the returned array is windowBackground and index 1 is statusBarColor,
        // matching the order of the requested attributes; the literal passed to getColor is only
        // the fallback for a missing attribute.
        TypedArray a = getActivity().getTheme()
                .obtainStyledAttributes(new int[]{android.R.attr.windowBackground, android.R.attr.statusBarColor});
        if (a.length() > 0) {
            getActivity().getWindow().getDecorView().setBackgroundColor(a.getColor(0, 0xFF00FF));
            getActivity().getWindow().setStatusBarColor(a.getColor(1, 0xFF00FF));
            a.recycle();
        }

        // The light status bar flag is set only above API 22.
        if (Build.VERSION.SDK_INT > 22) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == ViewIds.bt_right) {
            this.navigateNext();
        } else if (id == ViewIds.bt_left) {
            this.openWelcome();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_country, container, false);
        TextView selectCountryText = (TextView) view.findViewById(ViewIds.terms_desc);
        selectCountryText.setText(StringIds.select_country_for_gdpr);

        bindButtons(view);
        // Next starts disabled and is enabled again below only when GDPR or EULA is already
        // stored, or later when a radio button is clicked.
        nextButton.setEnabled(false);

        RadioButton button = (RadioButton) view.findViewById(ViewIds.gdpr_country);
        button.setOnClickListener(new GdprClickListener(this));

        RadioButton otherButton = (RadioButton) view.findViewById(ViewIds.gdpr_country_other);
        otherButton.setOnClickListener(new EulaClickListener(this));

        // Restores an earlier choice: GDPR checks the first button and EULA checks the other. Any
        // other value leaves both unchecked and next disabled.
        if (CameraPrefs.getInstance().getGdprCountry().equals("GDPR")) {
            button.setChecked(true);
            nextButton.setEnabled(true);
        } else if (CameraPrefs.getInstance().getGdprCountry().equals("EULA")) {
            otherButton.setChecked(true);
            nextButton.setEnabled(true);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyTheme();

        // Runs on every view creation, so each return to this screen clears the stored GDPR terms
        // again.
        CameraPrefs.getInstance().clearGdprTerms();

        setupTitle(view);
    }
}
