/*
 * Builds asset URLs for the bundled terms of use: the original copy and, when one is needed and
 * available, a localized copy. The caller's application context is stored in a static field on
 * each call to getTermsOfUseUrl and read by the private helpers. The asset folder is "korea" when
 * the target country is KR (ignoring case) and "global" otherwise. A null result means no
 * localized copy should be shown.
 */
package com.lge.cam.intro;

import android.content.Context;
import android.widget.Toast;

import com.lge.cam.R;
import com.lge.cam.reflection.SystemProp;
import com.lge.cam.utils.Logging;

import java.io.IOException;
import java.util.Arrays;

public class EulaHelper {
    private static final String TAG = EulaHelper.class.getSimpleName();
    public static final String FILE_PATH = "file:///android_asset/%s/%s";
    public static final String FILE_NAME = "%s_eula.htm";
    private static final String KOR_LOCALE = "en_US";
    private static final String GLOBAL_ORIGIN = "en_US";
    private static final String KOR_ORIGIN = "ko_KR";

    private static Context sContext;

    /**
     * Must be called before the private helpers are used, since they read sContext, which only
     * this method sets.
     */
    public static String getTermsOfUseUrl(Context context, boolean isOrigin) {
        sContext = context.getApplicationContext();
        String locale = getCurrentLocale();

        return isKorea() ? getKoreaUrl(locale, isOrigin) : getGlobalUrl(locale, isOrigin);
    }

    private static String getCurrentLocale() {
        // Language "fr" with country "FR" gives "fr_FR"; with an empty country the result is just
        // "fr".
        String lowerCaseLanguageCode = sContext.getResources().getConfiguration().locale.getLanguage();
        String upperCaseCountryCode = sContext.getResources().getConfiguration().locale.getCountry();

        Logging.e(TAG, "lowerCaseLanguageCode = " + lowerCaseLanguageCode);
        Logging.e(TAG, "upperCaseCountryCode = " + upperCaseCountryCode);

        if(!upperCaseCountryCode.isEmpty()) {
            lowerCaseLanguageCode += "_" + upperCaseCountryCode;
        }

        return lowerCaseLanguageCode;
    }

    private static String getKoreaUrl(String locale, boolean isOrigin) {
        return getUrl(locale,"korea", isOrigin);
    }

    private static String getGlobalUrl(String locale, boolean isOrigin) {
        return getUrl(locale, "global", isOrigin);
    }

    private static String getUrl(String locale, String target, boolean isOrigin) {
        //A localized EULA is not needed when the locale already matches the target country
        if (!isOrigin && locale.contains(SystemProp.getTargetCountry())) {
            return null;
        }

        //No EULA file exists for this locale, show toast
        if (!isOrigin && !isSupportedEula(locale, target)) {
            // The toast is shown as a side effect of building the URL, so each call that hits this
            // case shows it again.
            Toast.makeText(sContext, R.string.sc_eula_not_support_locale, Toast.LENGTH_LONG).show();
            return null;
        }

        // Korea picks KOR_ORIGIN and KOR_LOCALE; global keeps the device locale for the localized
        // file, so "fr_FR" gives global/fr_FR_eula.htm.
        String originFileName = "korea".equals(target) ? KOR_ORIGIN : GLOBAL_ORIGIN;
        String localeFileName = "korea".equals(target) ? KOR_LOCALE : locale;
        String fileUrl = String.format(FILE_PATH, target, isOrigin? String.format(FILE_NAME, originFileName) : String.format(FILE_NAME, localeFileName));

        Logging.e(TAG, "url = " + fileUrl);

        return fileUrl;
    }

    private static boolean isSupportedEula(String locale, String target) {
        boolean isSupportedEula = false;

        //English locales in Korea use the bundled en_US file
        if ("korea".equals(target) && locale.contains("en")) {
            return true;
        }

        try {
            String[] fileList = sContext.getResources().getAssets().list(target);
            // Checks for an exact file name such as "fr_FR_eula.htm" in the folder; if listing
            // fails with IOException the result stays false.
            isSupportedEula = Arrays.asList(fileList).contains(String.format(FILE_NAME, locale));
        } catch (IOException e) {

        }

        return isSupportedEula;
    }

    private static boolean isKorea() {
        return "KR".equalsIgnoreCase(SystemProp.getTargetCountry());
    }
}
