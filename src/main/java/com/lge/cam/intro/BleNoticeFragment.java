/*
 * Shows a notice with OK and Cancel buttons inside the activity's fragment container. On creation
 * it checks the stored GDPR country, and if none is recorded it resets onboarding and swaps itself
 * for CountryFragment. OK records that the notice was seen and replaces this fragment with
 * MainFragment or ScannerFragment, while Cancel finishes the whole activity. Both navigation paths
 * call replace on the same container, so this fragment is removed rather than left underneath the
 * next screen.
 */
package com.lge.cam.intro;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lge.cam.LayoutRes;
import com.lge.cam.StringIds;
import com.lge.cam.ViewIds;
import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.main.MainFragment;
import com.lge.cam.scanner.ScannerFragment;

public class BleNoticeFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = BleNoticeFragment.class.getSimpleName();

    private Button button;

    private void proceed() {
        Fragment nextFragment;
        CameraPrefs prefInstance = CameraPrefs.getInstance();
        prefInstance.setBleNoticeInitialized(true);
        if (getArguments() != null) {
            // A missing count defaults to 1, so arguments without it lead to MainFragment; any
            // other value, such as 3, leads to ScannerFragment.
            if (getArguments().getInt("caller.detected.adv.count", 1) == 1) {
                nextFragment = new MainFragment();
            } else {
                nextFragment = new ScannerFragment();
            }
            // The incoming arguments are passed on unchanged, so the next screen sees the same
            // caller data.
            nextFragment.setArguments(getArguments());

        } else {
            // With no arguments at all, the scanner is shown.
            nextFragment = new ScannerFragment();
        }

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The tag follows the chosen type, so later lookups by MainFragment.TAG or
        // ScannerFragment.TAG find the fragment.
        transaction.replace(ViewIds.fragment_container, nextFragment,
                nextFragment instanceof MainFragment ? MainFragment.TAG : ScannerFragment.TAG);
        transaction.commit();
    }

    /**
     * Both buttons share this fragment as their listener, and onClick tells them apart by view id.
     */
    private void bindButtons(View view) {
        this.button = (Button) view.findViewById(ViewIds.ok_btn);
        this.button.setText(this.getString(StringIds.sc_ok));
        this.button.setOnClickListener(this);
        this.button = (Button) view.findViewById(ViewIds.cancel_btn);
        this.button.setText(this.getString(StringIds.sc_cancel));
        this.button.setOnClickListener(this);
    }

    private void checkConsent() {
        // Only the exact value NONE sends the user back to country selection; any other stored
        // value leaves this screen in place.
        if (CameraPrefs.getInstance().getGdprCountry().equals("NONE")) {
            CameraPrefs.getInstance().resetOnboarding();
            openCountryScreen();
        }
    }

    private void openCountryScreen() {
        // Clears the country flag before showing the country screen, and CountryFragment sets it
        // back to true when the user moves on.
        CameraPrefs.getInstance().setCountryInitialized(false);
        Fragment countryScreen = new CountryFragment();

        String currentFragment = CountryFragment.TAG;

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        transaction.replace(ViewIds.fragment_container, countryScreen, currentFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View view) {
        AppLogger.error(TAG, "onClick = " + view.getId());
        if (view.getId() == ViewIds.ok_btn) {
            proceed();
        } else if (view.getId() == ViewIds.cancel_btn) {
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkConsent();

        setHasOptionsMenu(true);
        setRetainInstance(true);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        AppLogger.error(TAG, "$$$$$$ onCreateView()");
        // The light status bar flag is applied only above API 22.
        if (Build.VERSION.SDK_INT > 22) {
            getActivity().getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
        final View view = inflater.inflate(LayoutRes.fragment_ble_notice, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindButtons(view);
    }
}
