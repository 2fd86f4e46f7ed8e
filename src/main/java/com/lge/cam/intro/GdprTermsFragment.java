/*
 * Shows the GDPR consent screen with three terms sections: terms of use, software update and
 * transfer of personal data. Each section has an inline web preview, a checkbox row and a tap that
 * opens the full text in a dialog, and the screen adds an agree-all row and back/next buttons.
 * Every tap reaches onClick, which routes checkbox rows to updateAgreement; that method writes the
 * choice to CameraPrefs, then recomputes the agree-all box and the Next button from the stored
 * values under the keys in touKeys and tpdKeys. Next is enabled only while every touKeys value is
 * true. Pressing it with a transfer key still false opens a popup, and both of that popup's
 * buttons end in goToNextScreen, which records history, broadcasts and swaps the fragment.
 * onCreate must run before onCreateView, because building the sections reads URLs from the
 * resolver created there.
 */
package com.lge.cam.intro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lge.cam.DimenResources;
import com.lge.cam.LayoutRes;
import com.lge.cam.StringIds;
import com.lge.cam.ViewIds;
import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.main.MainFragment;
import com.lge.cam.policy.AppDevicePolicy;
import com.lge.cam.scanner.ScannerFragment;
import com.lge.octopus.policy.Policies;

import java.util.ArrayList;
import java.util.List;

public class GdprTermsFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = GdprTermsFragment.class.getSimpleName();

    /**
     * Created in onCreate and used by every add*View call and by showTermsDialog to get the origin
     * (true) and locale (false) URL of each section.
     */
    private TermsUrlProvider termsUrlResolver;

    private Button backButton;
    private Button nextButton;

    /**
     * Row containers from the fragment layout. Each one receives an inflated checkbox row whose
     * box has the id eula_check, which is how updateAgreement finds all four boxes.
     */
    private LinearLayout allAgreeView;
    /**
     * Section containers. Each one gets a header and an inline terms view, and a tap on it opens
     * the full dialog through handleViewClick.
     */
    private TermsLayout eulaTerms;
    private LinearLayout eulaAgreeView;
    private TermsLayout fotaTerms;
    private LinearLayout fotaAgreeView;
    private TermsLayout tpdTerms;
    private LinearLayout tpdAgreeView;
    /**
     * Preference keys that must all read true for Next to be enabled. setupViews fills the list on
     * each onCreateView, so keys can repeat, which leaves the all-true check unchanged. An empty
     * list would count as agreed.
     */
    List<String> touKeys = new ArrayList();
    /**
     * Keys for the transfer terms. isTpdAgreed checks them, and only they decide whether the
     * optional popup appears on Next.
     */
    List<String> tpdKeys = new ArrayList();
    /**
     * Package-visible so ReleaseDialogLockRunnable can clear it. lockDialog sets it.
     */
    boolean dialogLocked = false;
    /**
     * A Handler bound to the looper of the thread that constructs the fragment; it runs the
     * delayed lock release.
     */
    private Handler handler = new Handler();

    // Inline views (inline == true) hide the scroll links and show the original text only when no locale text exists.
    private View createTermsView(LayoutInflater layoutInflater, String originUrl, String localeUrl, boolean inline) {
        View termsView = layoutInflater.inflate(LayoutRes.layout_terms_view, null);
        ScrollView scrollView = (ScrollView) termsView.findViewById(ViewIds.terms_scroll_view);
        LinearLayout container = (LinearLayout) termsView.findViewById(ViewIds.terms_container);
        LinearLayout originEulaView = (LinearLayout) termsView.findViewById(ViewIds.origin_eula_view);
        LinearLayout localeEulaView = (LinearLayout) termsView.findViewById(ViewIds.locale_eula_view);
        // Dialog views (inline false) always load the original page and get go-to links. Only the
        // inline preview hides its scroll bar.
        if (inline) {
            scrollView.setVerticalScrollBarEnabled(false);
            if (localeUrl == null) {
                addSimpleTerms(originUrl, termsView, originEulaView, scrollView, !inline);
            }
        } else {
            addSimpleTerms(originUrl, termsView, originEulaView, scrollView, !inline);
        }
        // Runs in every case. With a null locale URL it hides the locale container and both go-to
        // links.
        addTermsContent(localeUrl, termsView, localeEulaView, originEulaView, container, scrollView, !inline);
        return termsView;
    }

    /**
     * Needs all seven views assigned, so it runs after the four add*View calls. Every click then
     * goes through onClick.
     */
    private void setClickListeners() {
        this.allAgreeView.setOnClickListener(this);
        this.eulaAgreeView.setOnClickListener(this);
        this.fotaAgreeView.setOnClickListener(this);
        this.tpdAgreeView.setOnClickListener(this);
        this.eulaTerms.setOnClickListener(this);
        this.fotaTerms.setOnClickListener(this);
        this.tpdTerms.setOnClickListener(this);
    }

    private void setupViews(LayoutInflater layoutInflater, View view) {
        // A single LayoutParams object, filling the parent in both directions, is handed to all
        // four inflated checkbox rows.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The key lists are filled before any row is built, because addAllAgreeView and
        // setupBottomButtons read isAllAgreed and isTouAgreed, which walk these lists.
        this.touKeys.add(CameraPrefs.getInstance().getTermsKey("tou_gdpr"));
        this.touKeys.add(CameraPrefs.getInstance().getTermsKey("fota_gdpr"));
        this.tpdKeys.add(CameraPrefs.getInstance().getTermsKey("tpd_gdpr"));
        addAllAgreeView(layoutInflater, view, layoutParams);
        addEulaView(layoutInflater, view, layoutParams);
        addFotaView(layoutInflater, view, layoutParams);
        addTpdView(layoutInflater, view, layoutParams);
        setClickListeners();
        setupBottomButtons(view);
        this.termsUrlResolver.showIfUnsupportedLocale("global", "%s_eula.htm");
    }

    private void addAllAgreeView(LayoutInflater layoutInflater, View view, LayoutParams layoutParams) {
        // The agree-all box starts from the stored values, so returning to this screen shows
        // earlier choices.
        this.allAgreeView = (LinearLayout) view.findViewById(ViewIds.all_agree_view);
        View agreeView = layoutInflater.inflate(LayoutRes.layout_allagree_view, null);
        ((TextView) agreeView.findViewById(ViewIds.all_agree_textview)).setText(StringIds.STR_GDPR_Agreeall);
        agreeView.setLayoutParams(layoutParams);
        this.allAgreeView.addView(agreeView);
        ((CheckBox) agreeView.findViewById(ViewIds.eula_check)).setChecked(isAllAgreed());
    }

    private void setTitleBarText(View view) {
        TextView textView = (TextView) view.findViewById(ViewIds.terms_title_bar_text);
        // The title text view may be absent from the layout. When it exists, it gets the
        // legal-documents string with the app name as its single format argument.
        if (textView != null) {
            textView.setText(String.format(getResources().getString(StringIds.sp_legal_documents_new) , getResources().getString(StringIds.sc_app_name)));
        }
    }

    /**
     * Toggles the box named by type, stores the new state, then re-syncs the agree-all box and
     * Next. A type other than the four known ones toggles nothing but still runs both re-syncs.
     */
    private void updateAgreement(View view, String type) {
        CheckBox allAgreeCheck = (CheckBox) this.allAgreeView.findViewById(ViewIds.eula_check);
        CheckBox eulaAgreeCheck = (CheckBox) this.eulaAgreeView.findViewById(ViewIds.eula_check);
        CheckBox fotaAgreeCheck = (CheckBox) this.fotaAgreeView.findViewById(ViewIds.eula_check);
        CheckBox tpdAgreeCheck = (CheckBox) this.tpdAgreeView.findViewById(ViewIds.eula_check);
        AppLogger.error(TAG, "type = " + type);
        // "all" flips the agree-all box and copies its new state to the three section boxes and,
        // through setAllAgreed, to every key in both lists. Example: with all boxes checked, one
        // tap unchecks all four and sets every key false.
        if ("all".equals(type)) {
            allAgreeCheck.setChecked(!allAgreeCheck.isChecked());
            if (allAgreeCheck.isChecked()) {
                eulaAgreeCheck.setChecked(true);
                fotaAgreeCheck.setChecked(true);
                tpdAgreeCheck.setChecked(true);
                setAllAgreed(true);
            } else {
                eulaAgreeCheck.setChecked(false);
                fotaAgreeCheck.setChecked(false);
                tpdAgreeCheck.setChecked(false);
                setAllAgreed(false);
            }
        } else if ("eula".equals(type)) {
            eulaAgreeCheck.setChecked(!eulaAgreeCheck.isChecked());
            CameraPrefs.getInstance().setMandatoryTouGdpr(eulaAgreeCheck.isChecked());
        } else if ("fota".equals(type)) {
            fotaAgreeCheck.setChecked(!fotaAgreeCheck.isChecked());
            CameraPrefs.getInstance().setOptionalFotaGdpr(fotaAgreeCheck.isChecked());
        } else if ("tpd".equals(type)) {
            tpdAgreeCheck.setChecked(!tpdAgreeCheck.isChecked());
            CameraPrefs.getInstance().setOptionalTpdGdpr(tpdAgreeCheck.isChecked());
        }
        // After a single toggle, the agree-all box is recomputed from the stored key values, not
        // from the other boxes.
        if (!"all".equals(type)) {
            allAgreeCheck.setChecked(isAllAgreed());
        }
        // Runs after every kind of toggle, so Next always follows the stored terms-of-use values.
        updateNextButton();
    }

    /**
     * Prefixes the label with the option text in parentheses, bold when bold is set. Example:
     * "Required", "Terms of Use", true gives "<b>(Required)</b> Terms of Use". An empty option
     * leaves the label unchanged. text must be non-null, and the result is parsed as HTML.
     */
    private void setTermOption(View view, String option, String label, boolean bold) {
        TextView textView = (TextView) view.findViewById(ViewIds.terms_option);
        if (!option.isEmpty()) {
            if (bold) {
                label = "<b>(" + option + ")</b> " + label;
            } else {
                label = "(" + option + ") " + label;
            }
        }
        textView.setText(Html.fromHtml(label));
    }

    private void configureWebView(WebView webView) {
        float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
        float density = getActivity().getResources().getDisplayMetrics().density;
        // scaledDensity divided by density is the user's font-scale factor. Example: 3.3 / 3.0 =
        // 1.1 gives a text zoom of 110. A density of exactly zero falls back to a factor of 1.0,
        // which means zoom 100 and no division by zero.
        if (Float.compare(density, 0.0f) != 0) {
            scaledDensity /= density;
        } else {
            scaledDensity = 1.0f;
        }
        // The page cannot take input focus.
        webView.setFocusable(false);
        // TermsLongClickListener returns true, so the WebView's own long-press handling, such as
        // text selection, does not start.
        webView.setOnLongClickListener(new TermsLongClickListener(this));
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        // With the wide viewport and overview mode off, the page lays out at the view's own width
        // instead of a zoomed-out desktop width.
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setDomStorageEnabled(true);
        // The page is loaded fresh each time, never from cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSaveFormData(false);
        settings.setAppCacheEnabled(false);
        settings.setTextZoom(Math.round(100.0f * scaledDensity));
    }

    /**
     * Underlines each direct TextView child of the link row and makes the whole row, not only its
     * text, scroll to target when clicked. Children of other types stay as they are, and a null
     * row is skipped.
     */
    private void linkGotoButtons(LinearLayout link, LinearLayout target, ScrollView scrollView) {
        if (link != null) {
            int childCount = link.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = link.getChildAt(i);
                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    SpannableString spannableString = new SpannableString(textView.getText());
                    spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
                    textView.setText(spannableString);
                }
            }
            link.setOnClickListener(new ScrollToTermsClickListener(this, scrollView, target));
        }
    }

    /**
     * A null url hides the locale container and both go-to links. Otherwise the page is loaded,
     * and the links are shown only when showLinks is set. goto_origin scrolls to the original text
     * and goto_top scrolls to the terms container.
     */
    private void addTermsContent(String url, View view, LinearLayout localeEulaView, LinearLayout originEulaView, LinearLayout container, ScrollView scrollView, boolean showLinks) {
        if (url != null) {
            LinearLayout gotoOrigin = (LinearLayout) view.findViewById(ViewIds.goto_origin);
            LinearLayout gotoTop = (LinearLayout) view.findViewById(ViewIds.goto_top);
            // A new WebView is created on every call, so each preview and each dialog loads its
            // own copy of the page.
            WebView webView = new WebView(getActivity());
            configureWebView(webView);
            webView.loadUrl(url);
            localeEulaView.addView(webView);
            if (showLinks) {
                view.findViewById(ViewIds.goto_origin_container).setVisibility(View.VISIBLE);
                view.findViewById(ViewIds.goto_top_container).setVisibility(View.VISIBLE);
                linkGotoButtons(gotoOrigin, originEulaView, scrollView);
                linkGotoButtons(gotoTop, container, scrollView);
                return;
            }
            view.findViewById(ViewIds.goto_origin_container).setVisibility(View.GONE);
            view.findViewById(ViewIds.goto_top_container).setVisibility(View.GONE);
            return;
        }
        localeEulaView.setVisibility(View.GONE);
        view.findViewById(ViewIds.goto_origin_container).setVisibility(View.GONE);
        view.findViewById(ViewIds.goto_top_container).setVisibility(View.GONE);
    }

    /**
     * Loads the original-language page. When showLinks is set, goto_top2 is shown and scrolls back
     * to this page's container; otherwise it is hidden.
     */
    private void addSimpleTerms(String url, View view, LinearLayout container, ScrollView scrollView, boolean showLinks) {
        WebView webView = new WebView(getActivity());
        configureWebView(webView);
        webView.loadUrl(url);
        container.addView(webView);
        if (showLinks) {
            view.findViewById(ViewIds.goto_top2).setVisibility(View.VISIBLE);
            linkGotoButtons((LinearLayout) view.findViewById(ViewIds.goto_top2), container, scrollView);
            return;
        }
        view.findViewById(ViewIds.goto_top2).setVisibility(View.GONE);
    }

    /**
     * Writes one value to every key in both lists directly by key, unlike single toggles, which
     * use the named setters.
     */
    private void setAllAgreed(boolean agreed) {
        for (String termsKey : this.touKeys) {
            CameraPrefs.getInstance().setBoolean(termsKey, agreed);
        }
        for (String termsKey : this.tpdKeys) {
            CameraPrefs.getInstance().setBoolean(termsKey, agreed);
        }
    }

    /**
     * Maps a section tap to its dialog type. It returns false for any other id, and onClick does
     * not use the result.
     */
    private boolean handleViewClick(int viewId) {
        boolean handled = true;
        if (viewId == ViewIds.eula_view) {
            showTermsDialog("tou_view");
        } else if (viewId == ViewIds.fota_view) {
            showTermsDialog("fota_view");
        } else if (viewId == ViewIds.tpd_view) {
            showTermsDialog("tpd_view");
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * An unknown tag gives an empty title.
     */
    private String getTitleForView(String viewTag) {
        String title = "";
        if (viewTag.equals("tou_view")) {
            title = getContext().getString(StringIds.tou_title);
        } else if (viewTag.equals("fota_view")) {
            title = getContext().getString(StringIds.sp_title_sw_update_NORMAL);
        } else if (viewTag.equals("tpd_view")) {
            title = getContext().getString(StringIds.sp_Transfers_of_personal_data);
        }
        return title;
    }

    private void updateNextButton() {
        // Only touKeys gate Next; the transfer choice never blocks it.
        this.nextButton.setEnabled(isTouAgreed());
    }

    /**
     * Builds the terms-of-use section: an inline preview from the origin and locale URLs, a
     * checkbox row seeded from the stored choice, and a bold "required" header. The header is
     * added before the preview so it sits on top.
     */
    private void addEulaView(LayoutInflater layoutInflater, View view, LayoutParams layoutParams) {
        this.eulaTerms = (TermsLayout) view.findViewById(ViewIds.eula_view);
        View termsView = createTermsView(layoutInflater, this.termsUrlResolver.getEulaUrl(true), this.termsUrlResolver.getEulaUrl(false), true);
        this.eulaAgreeView = (LinearLayout) view.findViewById(ViewIds.eula_agree_view);
        View agreeView = layoutInflater.inflate(LayoutRes.layout_agree_view, null);
        agreeView.setLayoutParams(layoutParams);
        this.eulaAgreeView.addView(agreeView);
        ((CheckBox) agreeView.findViewById(ViewIds.eula_check)).setChecked(CameraPrefs.getInstance().isMandatoryTouGdpr());
        View termsHeader = layoutInflater.inflate(LayoutRes.layout_terms_header, null);
        setTermOption(termsHeader, getContext().getString(StringIds.sp_account_required_text_NORMAL), getContext().getString(StringIds.tou_title), true);
        this.eulaTerms.addView(termsHeader);
        this.eulaTerms.addView(termsView);
    }

    private void setDescription(View view) {
        TextView textView = (TextView) view.findViewById(ViewIds.terms_desc);
        textView.setVisibility(View.VISIBLE);
        // The description format string receives the app name for both of its arguments.
        String appName = getContext().getResources().getString(StringIds.sc_app_name);
        String descriptionText = String.format(getContext().getResources().getString(StringIds.sp_read_and_agree_description), appName, appName);
        textView.setText(descriptionText);
    }

    /**
     * Shown when Next is pressed while the transfer terms are not agreed. Both buttons lead to
     * goToNextScreen, so the popup never stops progress. The body is formatted with the name
     * returned by getFriendDeviceName.
     */
    private void showOptionalPopup() {
        AppDevicePolicy policy = Policies.getAnyPolicy(getContext(), AppDevicePolicy.class);
        String devName = policy.getFriendDeviceName(getContext());
        AlertDialog popup = new AlertDialog.Builder(getContext()).setPositiveButton(StringIds.sc_agree, new AgreeClickListener(this)).setNegativeButton(StringIds.sc_later, new LaterClickListener(this)).setTitle(StringIds.sc_optional_popup_title).setMessage(String.format(getString(StringIds.sc_optional_popup_body_manager), devName)).create();
        popup.setOnShowListener(new DialogShowListener(this));
        popup.show();
    }

    /**
     * Same layout as the terms-of-use section, built for the software-update terms, also with the
     * bold required marker.
     */
    private void addFotaView(LayoutInflater layoutInflater, View view, LayoutParams layoutParams) {
        this.fotaTerms = (TermsLayout) view.findViewById(ViewIds.fota_view);
        View termsView = createTermsView(layoutInflater, this.termsUrlResolver.getFotaUrl(true), this.termsUrlResolver.getFotaUrl(false), true);
        this.fotaAgreeView = (LinearLayout) view.findViewById(ViewIds.fota_agree_view);
        View agreeView = layoutInflater.inflate(LayoutRes.layout_agree_view, null);
        agreeView.setLayoutParams(layoutParams);
        this.fotaAgreeView.addView(agreeView);
        ((CheckBox) agreeView.findViewById(ViewIds.eula_check)).setChecked(CameraPrefs.getInstance().isOptionalFotaGdpr());
        View termsHeader = layoutInflater.inflate(LayoutRes.layout_terms_header, null);
        setTermOption(termsHeader, getContext().getString(StringIds.sp_account_required_text_NORMAL), getContext().getString(StringIds.sp_title_sw_update_NORMAL), true);
        this.fotaTerms.addView(termsHeader);
        this.fotaTerms.addView(termsView);
    }

    /**
     * Button labels are upper-cased with the default locale. Next starts enabled only if the
     * stored terms-of-use values are already true.
     */
    private void setupBottomButtons(View view) {
        this.backButton = (Button) view.findViewById(ViewIds.bt_left);
        this.backButton.setText(getResources().getString(StringIds.sc_back).toUpperCase());
        this.backButton.setOnClickListener(this);
        this.nextButton = (Button) view.findViewById(ViewIds.bt_right);
        this.nextButton.setText(getResources().getString(StringIds.sc_next).toUpperCase());
        this.nextButton.setOnClickListener(this);
        this.nextButton.setEnabled(isTouAgreed());
    }

    private void onNextClicked() {
        // A transfer key still false routes through the popup; otherwise the screen advances at
        // once.
        if (!isTpdAgreed()) {
            showOptionalPopup();
        } else {
            goToNextScreen();
        }
    }

    /**
     * Same layout as the other sections, but its header carries the optional marker in regular
     * weight.
     */
    private void addTpdView(LayoutInflater layoutInflater, View view, LayoutParams layoutParams) {
        this.tpdTerms = (TermsLayout) view.findViewById(ViewIds.tpd_view);
        View termsView = createTermsView(layoutInflater, this.termsUrlResolver.getTpdUrl(true), this.termsUrlResolver.getTpdUrl(false), true);
        this.tpdAgreeView = (LinearLayout) view.findViewById(ViewIds.tpd_agree_view);
        View agreeView = layoutInflater.inflate(LayoutRes.layout_agree_view, null);
        agreeView.setLayoutParams(layoutParams);
        this.tpdAgreeView.addView(agreeView);
        ((CheckBox) agreeView.findViewById(ViewIds.eula_check)).setChecked(CameraPrefs.getInstance().isOptionalTpdGdpr());
        View termsHeader = layoutInflater.inflate(LayoutRes.layout_terms_header, null);
        setTermOption(termsHeader, getContext().getString(StringIds.cs_qhelp_agree_optional), getContext().getString(StringIds.sp_Transfers_of_personal_data), false);
        this.tpdTerms.addView(termsHeader);
        this.tpdTerms.addView(termsView);
    }

    /**
     * Package-visible so both popup listeners can call it. It marks terms done and sends the
     * broadcast. It then appends history entries, with terms of use and software update always
     * recorded as true and the transfer entry taken from its stored value, and finally picks the
     * next screen.
     */
    final void goToNextScreen() {
        Fragment nextFragment;
        String nextFragmentTag;
        CameraPrefs.getInstance().setTermsInitialized(true);
        sendEulaAgreedBroadcast();
        CameraPrefs.getInstance().addTouHistory(true);
        CameraPrefs.getInstance().addSuHistory(true);
        CameraPrefs.getInstance().addTpdHistory(CameraPrefs.getInstance().isOptionalTpdGdpr());
        // Until the BLE notice is done, BleNoticeFragment comes next. After that, with no
        // arguments, MainFragment follows if setup is done and ScannerFragment otherwise. With
        // arguments, caller.detected.adv.count decides: 1, which is also the default when the key
        // is missing, gives MainFragment, and any other count gives ScannerFragment. Example: a
        // count of 3 leads to ScannerFragment.
        if (CameraPrefs.getInstance().isBleNoticeInitialized()) {
            int callerCount = getArguments() != null ? getArguments().getInt("caller.detected.adv.count", 1) : 1;
            if (getArguments() == null) {
                if (CameraPrefs.getInstance().isSetupInitialized()) {
                    nextFragment = new MainFragment();
                    nextFragmentTag = MainFragment.TAG;
                } else {
                    nextFragment = new ScannerFragment();
                    nextFragmentTag = ScannerFragment.TAG;
                }
            } else if (callerCount == 1) {
                nextFragment = new MainFragment();
                nextFragmentTag = MainFragment.TAG;
            } else {
                nextFragment = new ScannerFragment();
                nextFragmentTag = ScannerFragment.TAG;
            }
            // The arguments are passed on as they are, so the next screen sees the same caller
            // extras.
            if (getArguments() != null) {
                nextFragment.setArguments(getArguments());
            }
        } else {
            nextFragment = new BleNoticeFragment();
            nextFragmentTag = BleNoticeFragment.TAG;
            if (getArguments() != null) {
                nextFragment.setArguments(getArguments());
            }
        }
        // The replace is not added to the back stack, so Back does not return here. commit throws
        // if it runs after the activity has saved its state.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.fragment_container, nextFragment, nextFragmentTag);
        transaction.commit();
    }

    private void sendEulaAgreedBroadcast() {
        // Sent only when the software-update choice is on. The agree extra carries the transfer
        // choice.
        if (CameraPrefs.getInstance().isOptionalFotaGdpr()) {
            Intent intent = new Intent("com.lge.sc.adsuclient.EULA_AGREED");
            intent.putExtra("type", "GDPR");
            intent.putExtra("agree", CameraPrefs.getInstance().isOptionalTpdGdpr());
            getContext().sendBroadcast(intent);
        }
    }

    private void goBack() {
        // Clearing the flag sends the user through the country screen again. Stored agreement
        // values stay as they are.
        CameraPrefs.getInstance().setCountryInitialized(false);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.fragment_container, new CountryFragment(), CountryFragment.TAG);
        transaction.commit();
    }

    private boolean isAllAgreed() {
        return isTouAgreed() && isTpdAgreed();
    }

    /**
     * True only if every key in touKeys reads true. The loop stops at the first false, and an
     * empty list gives true.
     */
    private boolean isTouAgreed() {
        boolean allAgreed = true;
        for (String termsKey : this.touKeys) {
            if (!CameraPrefs.getInstance().getBoolean(termsKey)) {
                allAgreed = false;
                break;
            }
        }
        return allAgreed;
    }

    /**
     * Same all-true check over tpdKeys.
     */
    private boolean isTpdAgreed() {
        boolean allAgreed = true;
        for (String termsKey : this.tpdKeys) {
            if (!CameraPrefs.getInstance().getBoolean(termsKey)) {
                allAgreed = false;
                break;
            }
        }
        return allAgreed;
    }

    private boolean isDialogLocked() {
        AppLogger.debug(TAG, "[isDialogLocked] : " + this.dialogLocked);
        return this.dialogLocked;
    }

    // Ignores further dialog requests for 500 ms so repeated taps open only one dialog.
    private void lockDialog() {
        this.dialogLocked = true;
        this.handler.postDelayed(new ReleaseDialogLockRunnable(this), 500);
    }

    /**
     * Opens the full-height dialog for tou_view, fota_view or tpd_view. Any other type shows the
     * terms-of-use page under an empty title, because that view is built first and replaced only
     * for the two other types.
     */
    public void showTermsDialog(String type) {
        if (isDialogLocked()) {
            AppLogger.debug(TAG, "[showTermsDialog] ignore showing dialog. cuz duplicated cmd. " + type);
            return;
        }
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View termsView = createTermsView(layoutInflater, this.termsUrlResolver.getEulaUrl(true), this.termsUrlResolver.getEulaUrl(false), false);
        if (type.equals("fota_view")) {
            termsView = createTermsView(layoutInflater, this.termsUrlResolver.getFotaUrl(true), this.termsUrlResolver.getFotaUrl(false), false);
        } else if (type.equals("tpd_view")) {
            termsView = createTermsView(layoutInflater, this.termsUrlResolver.getTpdUrl(true), this.termsUrlResolver.getTpdUrl(false), false);
        }
        // Built with the AppCompat AlertDialog, unlike the optional popup, which uses the
        // framework dialog.
        Dialog dialog = new android.support.v7.app.AlertDialog.Builder(getContext()).setTitle(getTitleForView(type)).setView(termsView).setPositiveButton(StringIds.sc_close, new DialogDismissListener(this)).create();
        // The window size is set after show, once the dialog's window has been laid out.
        dialog.show();
        float dimension = getContext().getResources().getDimension(DimenResources.terms_dialog_height);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The height is fixed from the terms_dialog_height dimension.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The cast drops the fraction; for example, 400.7 px becomes 400.
        attributes.height = (int) dimension;
        dialog.getWindow().setAttributes(attributes);
        // The lock starts only after a dialog has opened, so the first tap works and further taps
        // within 500 ms are dropped.
        lockDialog();
    }

    /**
     * The only click handler for the rows, the sections and both buttons. Ids not matched here,
     * such as section taps, go to handleViewClick.
     */
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ViewIds.all_agree_view) {
            updateAgreement(v, "all");
        } else if (viewId == ViewIds.eula_agree_view) {
            updateAgreement(v, "eula");
        } else if (viewId == ViewIds.fota_agree_view) {
            updateAgreement(v, "fota");
        } else if (viewId == ViewIds.tpd_agree_view) {
            updateAgreement(v, "tpd");
        } else if (viewId == ViewIds.bt_right) {
            onNextClicked();
        } else if (viewId == ViewIds.bt_left) {
            goBack();
        } else {
            handleViewClick(viewId);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, when a context is available, because onCreateView's section building needs
        // the resolver.
        this.termsUrlResolver = new TermsUrlProvider(getContext());
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the fragment manager attaches the returned view.
        View view = inflater.inflate(LayoutRes.fragment_gdpr_terms, container, false);
        setDescription(view);
        setupViews(inflater, view);
        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // API 23+ only. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark status-bar icons. Setting it
        // replaces any other system UI flags.
        if (Build.VERSION.SDK_INT > 22) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The title is set after the status-bar flag and only once the view exists.
        setTitleBarText(view);
    }
}
