/*
 * Drives the terms-agreement screen: a mandatory EULA section and an optional FOTA section, each
 * shown inline in a WebView with an agree row, plus an all-agree row that sets both. Agreement
 * lives in CameraPrefs, read through the key lists eulaKeys and fotaKeys. Every toggle re-derives
 * the all-agree box and the Next button, which stays enabled only while every EULA key is true.
 * Tapping a section opens a popup of the full page, and a 500 ms lock drops repeated opens. Next
 * asks for optional consent when FOTA is not agreed, then proceedToMain records completion,
 * broadcasts and replaces this fragment.
 */
package com.lge.cam.intro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.lge.cam.DimenResources;
import com.lge.cam.LayoutRes;
import com.lge.cam.StringIds;
import com.lge.cam.StyleResourceIds;
import com.lge.cam.ViewIds;
import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.main.MainFragment;
import com.lge.cam.policy.AppDevicePolicy;
import com.lge.cam.scanner.ScannerFragment;
import com.lge.octopus.policy.Policies;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles every click on its own views in onClick by dispatching on view id; the small listener
 * classes in this package serve the dialogs, long clicks and jump links.
 */
public class TermsFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = TermsFragment.class.getSimpleName();

    private LinearLayout allAgreeView;
    private TermsLayout eulaTermsLayout;
    private LinearLayout eulaAgreeView;
    private TermsLayout fotaTermsLayout;
    private LinearLayout fotaAgreeView;
    private Button backButton;
    private Button nextButton;

    /**
     * Preference keys that must all read true for the EULA, and in fotaKeys for FOTA, to count as
     * agreed; they are filled in setupContent. With an empty list the isEulaAgreed and
     * isFotaAgreed loops return true.
     */
    List<String> eulaKeys = new ArrayList<>();
    List<String> fotaKeys = new ArrayList<>();
    private TermsUrlProvider termsUrlProvider;
    /**
     * Set by lockDialog and cleared 500 ms later by DialogUnlockRunnable, which writes this field
     * directly from the same package.
     */
    boolean dialogLocked = false;

    /**
     * Runs the delayed unlock; a Handler built with no arguments is bound to the Looper of the
     * thread that creates the fragment.
     */
    private Handler handler = new Handler();

    /**
     * inline true builds the inline page and false builds the popup page. Inline: the base
     * page is added only when there is no locale page, so the locale page replaces it. Popup: the
     * base page is always added, with the locale page below it. The jump links are passed
     * !inline, so they appear only in the popup.
     */
    private View createTermsView(LayoutInflater inflater, String urlEula, String urlLocale, boolean inline) {
        View termsView = inflater.inflate(LayoutRes.layout_terms_view, null);
        ScrollView scrollView = (ScrollView) termsView.findViewById(ViewIds.terms_scroll_view);
        LinearLayout container = (LinearLayout) termsView.findViewById(ViewIds.terms_container);
        LinearLayout originEulaView = (LinearLayout) termsView.findViewById(ViewIds.origin_eula_view);
        LinearLayout localeEulaView = (LinearLayout) termsView.findViewById(ViewIds.locale_eula_view);
        if (inline) {
            // An inline page sits inside the main screen's layout, so its own scroll bar is
            // hidden.
            scrollView.setVerticalScrollBarEnabled(false);
            if (urlLocale == null) {
                addSingleTermsSection(urlEula, termsView, originEulaView, scrollView, !inline);
            }
        } else {
            addSingleTermsSection(urlEula, termsView, originEulaView, scrollView, !inline);
        }
        // Runs in both modes; with a null urlLocale it only hides the locale area and both
        // jump-link rows.
        addTermsSection(urlLocale, termsView, localeEulaView, originEulaView, container, scrollView, !inline);
        return termsView;
    }

    /**
     * Routes the three agree rows and the two terms sections to onClick; the two buttons are bound
     * in setupButtons instead.
     */
    private void bindClickListeners() {
        allAgreeView.setOnClickListener(this);
        eulaAgreeView.setOnClickListener(this);
        fotaAgreeView.setOnClickListener(this);
        eulaTermsLayout.setOnClickListener(this);
        fotaTermsLayout.setOnClickListener(this);
    }

    private void setupContent(LayoutInflater inflater, View contents) {
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The keys must be present before any view is built, because addAllAgreeView calls
        // isAllAgreed, which returns true for empty lists. Each call appends again, so a
        // re-created view holds duplicate keys; the all-true checks give the same answer with
        // duplicates.
        eulaKeys.add(CameraPrefs.getInstance().getTermsKey("tou"));
        fotaKeys.add(CameraPrefs.getInstance().getTermsKey("fota"));

        addAllAgreeView(inflater, contents, lParam);
        addEulaSection(inflater, contents, lParam);
        addFotaSection(inflater, contents, lParam);
        // Must follow the three add methods, which assign every field this binds; before them
        // those fields are null.
        bindClickListeners();
        // setupButtons calls isEulaAgreed, so it also depends on the keys added above.
        setupButtons(contents);
        // Shows a toast when the device locale is neither en_US nor has a page of its own among
        // the global EULA assets.
        termsUrlProvider.showIfUnsupportedLocale(TermsUrlProvider.REGION_GLOBAL, TermsUrlProvider.EULA_FORMAT);
    }

    private void addAllAgreeView(LayoutInflater inflater, View contents, LinearLayout.LayoutParams lParam) {
        // The row container comes from the fragment layout; the inflated all-agree layout is added
        // into it, and its checkbox starts from the stored agreement.
        allAgreeView = (LinearLayout) contents.findViewById(ViewIds.all_agree_view);
        View agreeView = inflater.inflate(LayoutRes.layout_allagree_view, null);
        agreeView.setLayoutParams(lParam);
        allAgreeView.addView(agreeView);
        ((CheckBox) agreeView.findViewById(ViewIds.eula_check)).setChecked(isAllAgreed());
    }

    private void setTitleBarText(View contents) {
        // The title bar text view may be missing from the layout, so the lookup result is checked
        // before use.
        TextView textView = (TextView) contents.findViewById(ViewIds.terms_title_bar_text);
        if (textView != null) {
            textView.setText(StringIds.sc_title_legal_documents);
        }
    }

    /**
     * Flips the tapped row's checkbox and stores the new state. For "all", setAllAgreed writes
     * every key and both rows follow. "eula" and "fota" store through their own CameraPrefs
     * setters, then the all-agree box is recomputed from the keys. Example: FOTA unchecked and the
     * EULA keys true; tapping the FOTA row checks it, stores true and, if the FOTA key now reads
     * true, checks all-agree.
     */
    private void onAgreeToggled(View view, String type) {
        // All three rows share the eula_check id, so each lookup is scoped to its own row
        // container to find that row's checkbox.
        CheckBox allAgreeCheck = (CheckBox) allAgreeView.findViewById(ViewIds.eula_check);
        CheckBox eulaAgreeCheck = (CheckBox) eulaAgreeView.findViewById(ViewIds.eula_check);
        CheckBox fotaAgreeCheck = (CheckBox) fotaAgreeView.findViewById(ViewIds.eula_check);
        AppLogger.error(TAG, "type = " + type);
        if ("all".equals(type)) {
            allAgreeCheck.setChecked(!allAgreeCheck.isChecked());
            // Reads back the state just set, so the branch follows the new value and not the old
            // one.
            if (allAgreeCheck.isChecked()) {
                eulaAgreeCheck.setChecked(true);
                fotaAgreeCheck.setChecked(true);
                setAllAgreed(true);
            } else {
                eulaAgreeCheck.setChecked(false);
                fotaAgreeCheck.setChecked(false);
                setAllAgreed(false);
            }
        } else if ("eula".equals(type)) {
            eulaAgreeCheck.setChecked(!eulaAgreeCheck.isChecked());
            CameraPrefs.getInstance().setMandatoryTou(eulaAgreeCheck.isChecked());
        } else if ("fota".equals(type)) {
            fotaAgreeCheck.setChecked(!fotaAgreeCheck.isChecked());
            CameraPrefs.getInstance().setOptionalFota(fotaAgreeCheck.isChecked());
        }
        if (!"all".equals(type)) {
            allAgreeCheck.setChecked(isAllAgreed());
        }
        // Next is re-evaluated after every toggle, since any branch can change the EULA keys.
        updateNextButton();
    }

    /**
     * Builds the header label from opt and asset and renders it through Html.fromHtml. Example:
     * opt "Required", asset "Terms", isEULA true gives "<b>(Required)</b> Terms", drawn with the
     * bracketed part in bold. FOTA gets the same text without the bold tags, and an empty opt
     * leaves only asset.
     */
    private void setOptionText(View view, String opt, String asset, boolean isEULA) {
        TextView textView = (TextView) view.findViewById(ViewIds.terms_option);
        String text;
        // opt must not be null, since isEmpty is called on it.
        if (!opt.isEmpty()) {
            if (isEULA) {
                text = "<b>(" + opt + ")</b> " + asset;
            } else {
                text = "(" + opt + ") " + asset;
            }
        } else {
            text = asset;
        }
        textView.setText(Html.fromHtml(text));
    }

    /**
     * Locks a terms WebView against focus and long presses and sets its text zoom to the user's
     * font scale. Example: density 2.0 and scaledDensity 2.3 give a ratio of 1.15 and a text zoom
     * of 115.
     */
    private void configureWebView(WebView webView) {
        final float scaledDensity = getActivity().getResources().getDisplayMetrics().scaledDensity;
        final float density = getActivity().getResources().getDisplayMetrics().density;
        float headerRatio = 1.0f;
        // A density of zero leaves the ratio at 1.0, giving a zoom of 100 instead of dividing by
        // zero.
        if (Float.compare(density, 0.0f) != 0) {
            headerRatio = scaledDensity / density;
        }
        webView.setFocusable(false);
        webView.setOnLongClickListener(new ConsumeLongClickListener(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setUseWideViewPort(false);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setDomStorageEnabled(true);
        // LOAD_NO_CACHE makes every load bypass the WebView cache, and form data and the app cache
        // are both turned off.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setSaveFormData(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setTextZoom(Math.round(headerRatio * 100.0f));
    }

    /**
     * Underlines every direct TextView child and makes the container scroll scrollView to the top
     * of view. A null container does nothing.
     */
    private void underlineAndBindScroll(LinearLayout container, LinearLayout view, ScrollView scrollView) {
        if (container != null) {
            int count = container.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = container.getChildAt(i);
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    SpannableString content = new SpannableString(tv.getText());
                    // The span covers the whole text, from 0 to its length, so the entire label is
                    // underlined.
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    tv.setText(content);
                }
            }
            // The whole container acts as the link; a click scrolls scrollView to view's top
            // through ScrollToTopRunnable2.
            container.setOnClickListener(new ScrollToTermsClickListener2(this, scrollView, view));
        }
    }

    /**
     * A null urlLocale hides the locale area and both jump links. Otherwise a WebView is appended,
     * and the links show only when showLinks: "origin" scrolls to originEulaView and "top" scrolls
     * to container.
     */
    private void addTermsSection(String urlLocale, View contents, LinearLayout localeEulaView, LinearLayout originEulaView, LinearLayout container, ScrollView scrollView, boolean showLinks) {
        if (urlLocale != null) {
            LinearLayout originText = (LinearLayout) contents.findViewById(ViewIds.goto_origin);
            LinearLayout topText = (LinearLayout) contents.findViewById(ViewIds.goto_top);
            WebView webView = new WebView(getActivity());
            configureWebView(webView);
            // The locale page is appended to localeEulaView, below the base page that
            // addSingleTermsSection puts in originEulaView.
            webView.loadUrl(urlLocale);
            localeEulaView.addView(webView);

            if (showLinks) {
                contents.findViewById(ViewIds.goto_origin_container).setVisibility(View.VISIBLE);
                contents.findViewById(ViewIds.goto_top_container).setVisibility(View.VISIBLE);
                // "origin" jumps to the base page and "top" jumps to the page container, both
                // within the same scroll view.
                underlineAndBindScroll(originText, originEulaView, scrollView);
                underlineAndBindScroll(topText, container, scrollView);
            } else {
                contents.findViewById(ViewIds.goto_origin_container).setVisibility(View.GONE);
                contents.findViewById(ViewIds.goto_top_container).setVisibility(View.GONE);
            }
        } else {
            localeEulaView.setVisibility(View.GONE);
            contents.findViewById(ViewIds.goto_origin_container).setVisibility(View.GONE);
            contents.findViewById(ViewIds.goto_top_container).setVisibility(View.GONE);
        }
    }

    /**
     * Loads terms into a new WebView appended to container. With showLinks, the goto_top2 row is
     * shown and becomes a link that scrolls back to that container's top; otherwise the row is
     * hidden.
     */
    private void addSingleTermsSection(String terms, View contents, LinearLayout container, ScrollView scrollView, boolean showLinks) {
        WebView webView = new WebView(getActivity());
        configureWebView(webView);
        webView.loadUrl(terms);
        container.addView(webView);
        if (showLinks) {
            contents.findViewById(ViewIds.goto_top2).setVisibility(View.VISIBLE);
            underlineAndBindScroll((LinearLayout) contents.findViewById(ViewIds.goto_top2), container, scrollView);
        } else {
            contents.findViewById(ViewIds.goto_top2).setVisibility(View.GONE);
        }
    }

    /**
     * Writes isAgreed to every EULA and FOTA key, so the all-agree toggle sets both sections at
     * once.
     */
    private void setAllAgreed(boolean isAgreed) {
        for (String key : eulaKeys) {
            CameraPrefs.getInstance().setBoolean(key, isAgreed);
        }
        for (String key : fotaKeys) {
            CameraPrefs.getInstance().setBoolean(key, isAgreed);
        }
    }

    /**
     * Returns true when the id is one of the two terms sections and a popup was requested; onClick
     * does not read the result.
     */
    private boolean handleTermsViewClick(int id) {
        boolean result = true;
        if (id == ViewIds.eula_view) {
            showTermsDialog("tou_view");
        } else if (id == ViewIds.fota_view) {
            showTermsDialog("fota_view");
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Maps the popup command to its title; any other command gives an empty title.
     */
    private String getTermsTitle(String command) {
        String title = "";
        if (command.equals("tou_view")) {
            title = getContext().getString(StringIds.tou_title);
        } else if (command.equals("fota_view")) {
            title = getContext().getString(StringIds.sp_title_sw_update_NORMAL);
        }
        return title;
    }

    /**
     * Only the EULA gates Next; FOTA consent is asked for later in showOptionalDialog.
     */
    private void updateNextButton() {
        nextButton.setEnabled(isEulaAgreed());
    }

    /**
     * Builds the inline EULA section from getEulaUrl(true) as the base page and getEulaUrl(false)
     * as the locale page, which may be null. Its checkbox starts from isMandatoryTou.
     */
    private void addEulaSection(LayoutInflater inflater, View contents, LinearLayout.LayoutParams lParam) {
        eulaTermsLayout = (TermsLayout) contents.findViewById(ViewIds.eula_view);
        View eulaView = createTermsView(inflater, termsUrlProvider.getEulaUrl(true), termsUrlProvider.getEulaUrl(false), true);
        eulaAgreeView = (LinearLayout) contents.findViewById(ViewIds.eula_agree_view);
        View agreeView = inflater.inflate(LayoutRes.layout_agree_view, null);
        agreeView.setLayoutParams(lParam);
        eulaAgreeView.addView(agreeView);
        ((CheckBox) agreeView.findViewById(ViewIds.eula_check)).setChecked(CameraPrefs.getInstance().isMandatoryTou());
        View termsHeader = inflater.inflate(LayoutRes.layout_terms_header, null);
        setOptionText(termsHeader,
                getContext().getString(StringIds.sp_account_required_text_NORMAL),
                getContext().getString(StringIds.tou_title),
                true);
        // The header is added first so it sits above the page inside the section.
        eulaTermsLayout.addView(termsHeader);
        eulaTermsLayout.addView(eulaView);
    }

    private void setupButtons(View view) {
        backButton = (Button) view.findViewById(ViewIds.bt_left);
        // Both labels are upper-cased in code; Next starts enabled only if the EULA is already
        // agreed.
        backButton.setText(getResources().getString(StringIds.sc_back).toUpperCase());
        backButton.setOnClickListener(this);
        nextButton = (Button) view.findViewById(ViewIds.bt_right);
        nextButton.setText(getResources().getString(StringIds.sc_next).toUpperCase());
        nextButton.setOnClickListener(this);
        nextButton.setEnabled(isEulaAgreed());
    }

    /**
     * Asks for the optional FOTA consent, with the name from getFriendDeviceName filled into the
     * body through String.format; both buttons then go to proceedToMain.
     */
    private void showOptionalDialog() {
        String deviceName = Policies.getAnyPolicy(getContext(), AppDevicePolicy.class).getFriendDeviceName(getContext());
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setPositiveButton(StringIds.sc_agree, new AgreeClickListener2(this))
                .setNegativeButton(StringIds.sc_later, new LaterClickListener2(this))
                .setTitle(StringIds.sc_optional_popup_title)
                .setMessage(String.format(getString(StringIds.sc_optional_popup_body_manager), deviceName))
                .create();
        // Styling needs the buttons, which exist only after show, so it is done in the show
        // listener.
        dialog.setOnShowListener(new DialogShowListener2(this));
        dialog.show();
    }

    /**
     * Builds the inline FOTA section the same way as the EULA one, from getFotaUrl. Its header
     * label is not bold, and its checkbox starts from isOptionalFota.
     */
    private void addFotaSection(LayoutInflater inflater, View contents, LinearLayout.LayoutParams lParam) {
        fotaTermsLayout = (TermsLayout) contents.findViewById(ViewIds.fota_view);
        View fotaView = createTermsView(inflater, termsUrlProvider.getFotaUrl(true), termsUrlProvider.getFotaUrl(false), true);
        fotaAgreeView = (LinearLayout) contents.findViewById(ViewIds.fota_agree_view);
        View agreeView = inflater.inflate(LayoutRes.layout_agree_view, null);
        agreeView.setLayoutParams(lParam);
        fotaAgreeView.addView(agreeView);
        ((CheckBox) agreeView.findViewById(ViewIds.eula_check)).setChecked(CameraPrefs.getInstance().isOptionalFota());
        View termsHeader = inflater.inflate(LayoutRes.layout_terms_header, null);
        setOptionText(termsHeader,
                getContext().getString(StringIds.cs_qhelp_agree_optional),
                getContext().getString(StringIds.sp_title_sw_update_NORMAL),
                false);
        fotaTermsLayout.addView(termsHeader);
        fotaTermsLayout.addView(fotaView);
    }

    /**
     * FOTA not agreed: the optional dialog decides the next step. Otherwise the screen moves on at
     * once.
     */
    private void onNextClicked() {
        if (!isFotaAgreed()) {
            showOptionalDialog();
        } else {
            proceedToMain();
        }
    }

    /**
     * Package-private so the dialog listeners can call it. It records completion, broadcasts, and
     * replaces this fragment with the next screen. Example: BLE notice done and arguments holding
     * an adv count of 3 give a ScannerFragment that receives those same arguments.
     */
    final void proceedToMain() {
        CameraPrefs.getInstance().setTermsInitialized(true);
        // The broadcast is sent before the fragment switch, while getContext still returns this
        // fragment's context.
        sendEulaAgreedBroadcast();
        Fragment nextFragment;
        String tag;
        if (CameraPrefs.getInstance().isBleNoticeInitialized()) {
            if (getArguments() != null) {
                // A missing count defaults to 1, which leads to MainFragment.
                int advInfoCount = getArguments().getInt("caller.detected.adv.count", 1);
                if (advInfoCount == 1) {
                    nextFragment = new MainFragment();
                } else {
                    nextFragment = new ScannerFragment();
                }
                // The tag is chosen by the same test as the fragment, so the two always match.
                tag = advInfoCount == 1 ? MainFragment.TAG : ScannerFragment.TAG;
                nextFragment.setArguments(getArguments());
            } else {
                // With no arguments, the choice follows whether setup has already been completed.
                if (CameraPrefs.getInstance().isSetupInitialized()) {
                    nextFragment = new MainFragment();
                    tag = MainFragment.TAG;
                } else {
                    nextFragment = new ScannerFragment();
                    tag = ScannerFragment.TAG;
                }
            }
        } else {
            // The BLE notice comes first until it has been completed; any arguments are passed on
            // to it.
            nextFragment = new BleNoticeFragment();
            tag = BleNoticeFragment.TAG;
            if (getArguments() != null) {
                nextFragment.setArguments(getArguments());
            }
        }
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ViewIds.fragment_container, nextFragment, tag);
        fragmentTransaction.commit();
    }

    /**
     * The "agree" extra carries the optional FOTA flag, while "type" is always "EULA".
     */
    private void sendEulaAgreedBroadcast() {
        Intent intent = new Intent("com.lge.sc.adsuclient.EULA_AGREED");
        intent.putExtra("type", "EULA");
        intent.putExtra("agree", CameraPrefs.getInstance().isOptionalFota());
        getContext().sendBroadcast(intent);
    }

    /**
     * Back: clears the country-initialized flag and replaces this screen with CountryFragment.
     */
    private void openWelcomeScreen() {
        CameraPrefs.getInstance().setCountryInitialized(false);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ViewIds.fragment_container, new CountryFragment(), CountryFragment.TAG);
        fragmentTransaction.commit();
    }

    private boolean isAllAgreed() {
        return isEulaAgreed() && isFotaAgreed();
    }

    /**
     * Stops at the first key that reads false; an empty list returns true.
     */
    private boolean isEulaAgreed() {
        for (String key : eulaKeys) {
            if (!CameraPrefs.getInstance().getBoolean(key)) {
                return false;
            }
        }
        return true;
    }

    private boolean isFotaAgreed() {
        for (String key : fotaKeys) {
            if (!CameraPrefs.getInstance().getBoolean(key)) {
                return false;
            }
        }
        return true;
    }

    private boolean isDialogLocked() {
        AppLogger.debug(TAG, "[isDialogLocked] : " + dialogLocked);
        return dialogLocked;
    }

    /**
     * Opening a popup sets the lock; DialogUnlockRunnable clears it 500 ms later through handler,
     * so taps in that window are ignored.
     */
    private void lockDialog() {
        dialogLocked = true;
        handler.postDelayed(new DialogUnlockRunnable(this), 500);
    }

    /**
     * Applies AliceTheme over the activity theme, then copies its window background and status bar
     * colour onto the window.
     */
    private void applyTheme() {
        getActivity().getTheme().applyStyle(StyleResourceIds.AliceTheme, true);
        // Indexes 0 and 1 below follow the order of this attribute array.
        final TypedArray ta = getActivity().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground, android.R.attr.statusBarColor});
        if (ta.length() > 0) {
            // 0xFF00FF is the value used when the attribute does not resolve to a colour.
            getActivity().getWindow().getDecorView().setBackgroundColor(ta.getColor(0, 0xFF00FF));
            getActivity().getWindow().setStatusBarColor(ta.getColor(1, 0xFF00FF));
            ta.recycle();
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, which is the first level above
        // LOLLIPOP_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * Opens the full terms page in a popup with jump links, sized to full width and the
     * terms_dialog_height dimension, then sets the lock. A call made while locked returns without
     * showing anything.
     */
    public void showTermsDialog(String command) {
        if (isDialogLocked()) {
            AppLogger.debug(TAG, "[showTermsDialog] ignore showing dialog. cuz duplicated cmd. " + command);
            return;
        }
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = createTermsView(inflater, termsUrlProvider.getEulaUrl(true), termsUrlProvider.getEulaUrl(false), false);
        // The EULA view built above is replaced with the FOTA view for the fota command; any other
        // command keeps the EULA.
        if (command.equals("fota_view")) {
            view = createTermsView(inflater, termsUrlProvider.getFotaUrl(true), termsUrlProvider.getFotaUrl(false), false);
        }
        String termsTitle = getTermsTitle(command);
        Dialog dialog = new android.support.v7.app.AlertDialog.Builder(getContext())
                .setTitle(termsTitle)
                .setView(view)
                .setPositiveButton(StringIds.sc_close, new DismissClickListener(this)).create();
        dialog.show();
        // getDimension returns pixels as a float; the cast drops the fraction.
        int height = (int) getContext().getResources().getDimension(DimenResources.terms_dialog_height);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = height;
        dialog.getWindow().setAttributes((WindowManager.LayoutParams) params);

        // The lock is taken only after a dialog has actually been shown.
        lockDialog();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == ViewIds.all_agree_view) {
            onAgreeToggled(view, "all");
        } else if (viewId == ViewIds.eula_agree_view) {
            onAgreeToggled(view, "eula");
        } else if (viewId == ViewIds.fota_agree_view) {
            onAgreeToggled(view, "fota");
        } else if (viewId == ViewIds.bt_right) {
            onNextClicked();
        } else if (viewId == ViewIds.bt_left) {
            openWelcomeScreen();
        } else {
            // Any other id is passed on as a possible terms section; an id that matches neither
            // section has no effect.
            handleTermsViewClick(viewId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The provider is created here because onCreate runs before onCreateView, and setupContent
        // uses it.
        termsUrlProvider = new TermsUrlProvider(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_terms, container, false);
        setupContent(inflater, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Theme and title run after the view exists; the title is set on the view just created.
        applyTheme();
        setTitleBarText(view);
    }
}
