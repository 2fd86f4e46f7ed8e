package com.lge.cmsettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lge.cam.fota.CameraPrefs;
import com.lge.cmsettings.fragment.AgreementHistoryFragment;
import com.lge.cmsettings.fragment.CamManagerOslFragment;
import com.lge.cmsettings.fragment.CamOslFragment;
import com.lge.cmsettings.fragment.LegalDocumentsFragment;
import com.lge.cmsettings.fragment.LegalDocumentsGdprFragment;
import com.lge.cmsettings.fragment.TermsOfUseFragment;
import com.lge.cmsettings.preference.CmSettingsPreferences;
import com.lge.cmsettings.preference.ConsentHistory;
import com.lge.octopus.CameraHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Legal information: terms of use, licences, and the GDPR documents with consent and history. */
@RunWith(RobolectricTestRunner.class)
public class LegalInformationTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void termsAndLicencesComeFromAssetsAndCamera() throws Exception {
        MainActivity activity = startSettings();
        SettingsCamera.open(activity, "about_device");
        SettingsCamera.open(activity, "legal_info");
        LegalDocumentsFragment documents = (LegalDocumentsFragment) SettingsCamera.open(activity, "legal_documents_for_manager");
        com.lge.cam.Phone.tap(documents.getView().findViewById(ViewIdResources.terms_of_use_preference_item_layout));
        SettingsCamera.waitFor(() -> SettingsCamera.current(activity) instanceof TermsOfUseFragment);
        // The terms page's web view is the first child of the container, not a view with its own
        // id, so loadedUrl takes the child.
        assertEquals("file:///android_asset/global/en_US_eula.htm", loadedUrl(SettingsCamera.current(activity).getView(), ViewIdResources.origin_eula_view));

        // Two backs: the first leaves the terms for the legal documents, the second returns to
        // legal info, where the licences row is.
        SettingsCamera.back(activity);
        SettingsCamera.back(activity);
        SettingsCamera.open(activity, "open_source_licenses");
        CamManagerOslFragment app = (CamManagerOslFragment) SettingsCamera.open(activity, "osl_360_cam_manager");
        // The manager app's own licences are a packaged asset, while the camera's come next from
        // an address on the camera host.
        assertEquals("file:///android_asset/notice.html", shadowOf((WebView) app.getView().findViewById(ViewIdResources.webview)).getLastLoadedUrl());
        SettingsCamera.back(activity);
        CamOslFragment camera = (CamOslFragment) SettingsCamera.open(activity, "osl_360_cam_device");
        assertEquals(CameraHost.url("/etc/notice/notice.html"), shadowOf((WebView) camera.getView().findViewById(ViewIdResources.webview)).getLastLoadedUrl());
    }

    @Test
    public void gdprConsentIsRecordedAndListedInHistory() throws Exception {
        MainActivity activity = startSettings();
        // The GDPR country is set before legal info opens; the test then opens the GDPR documents
        // row by its own key.
        CameraPrefs.getInstance().setGdprCountry("GDPR");
        SettingsCamera.open(activity, "about_device");
        SettingsCamera.open(activity, "legal_info");
        LegalDocumentsGdprFragment documents = (LegalDocumentsGdprFragment) SettingsCamera.open(activity, "legal_documents_for_manager_gdpr");
        assertEquals("file:///android_asset/gdpr/en_US_tpd.htm", loadedUrl(documents.getView().findViewById(ViewIdResources.tpd_view), ViewIdResources.origin_eula_view));
        View ok = documents.getView().findViewById(ViewIdResources.ok_btn);
        com.lge.cam.Phone.tap(documents.getView().findViewById(ViewIdResources.i_agree_checkbox_layout));
        // OK is checked as enabled only after the agree box has been ticked.
        assertTrue(ok.isEnabled());
        com.lge.cam.Phone.tap(ok);
        // A new ConsentHistory read from the activity shows the agreement was stored, not only
        // shown on screen.
        assertTrue(new ConsentHistory(activity).getTransferAgreed());

        AgreementHistoryFragment history = (AgreementHistoryFragment) SettingsCamera.open(activity, "agreement_history");
        // Row 0 is built straight from the adapter with a null convert view, so a fresh row is
        // inflated without any scrolling.
        View row = history.getListAdapter().getView(0, null, history.getListView());
        assertEquals("Transfers of personal data", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
        // Only the end of the summary is fixed by the test; the text before "Agreed" is not
        // checked.
        assertTrue(((TextView) row.findViewById(android.R.id.summary)).getText().toString().endsWith("Agreed"));
    }

    private MainActivity startSettings() throws Exception {
        SettingsCamera.start(folder.getRoot());
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CmSettingsPreferences prefs = new CmSettingsPreferences(app);
        SettingsCamera.waitFor(() -> "1.0.0".equals(prefs.getSoftwareVersion()));
        SettingsCamera.waitFor(prefs::isOslContained);
        return activity;
    }

    /** The address that the web view in the given container of a legal screen loaded. */
    private static String loadedUrl(View screen, int container) {
        ViewGroup view = screen.findViewById(container);
        // The shadow records the last address passed to the web view; no page is rendered on the
        // test host.
        return shadowOf((WebView) view.getChildAt(0)).getLastLoadedUrl();
    }
}
