package com.lge.adsuclient.util;

import android.content.Context;
import android.widget.Toast;

import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;

import java.io.IOException;
import java.util.Arrays;

/**
 *	약관 url(TPD / FOTA)을 위한 Utility class이다.
 *
 */

public class TermsUrlResolver {
    public static final String REGION_KOREA = "korea";
    public static final String REGION_GLOBAL = "global";
    public static final String REGION_GDPR = "gdpr";

    private static final String localeKoKr = "ko_KR";
    private static final String localeEnUs = "en_US";
    private static final String localeDefault = localeEnUs;
    private static final String localeEsUs = "es_US";
    private static final String localeEsEs = "es_ES";

    /**
     * Each %s receives a locale code such as en_US, giving en_US_fota.htm.
     */
    public static final String fotaFileFormat = "%s_fota.htm";
    public static final String tpdFileFormat = "%s_tpd.htm";
    /**
     * Filled with the region folder first, then the file name.
     */
    public static final String assetUrlFormat = "file:///android_asset/%s/%s";

    private static final String logTag = TermsUrlResolver.class.getSimpleName();
    private Context context;

    public TermsUrlResolver(Context context) {
        this.context = context;
    }

    /**
     * Any Spanish locale other than es_ES maps to es_US; for example, es_MX becomes es_US. A bare
     * "es" has no underscore and stays as it is.
     */
    private String normalizeLocale(String locale) {
        if (locale.contains("es_") && !localeEsEs.equals(locale)) {
            return localeEsUs;
        }
        return locale;
    }

    private String resolveTermsUrl(String locale, String region, String fileFormat, boolean isOrigin) {
        String url = null;

        Logger.log(logTag, Logger.LOG_DEBUG, "isOrigin : " + isOrigin);
        Logger.log(logTag, Logger.LOG_DEBUG, "isTheSameAsOrigin(locale, target) : " + isLocaleMatchingRegion(locale, region));
        if(!isOrigin && isLocaleMatchingRegion(locale, region)) {
            return null;
        }
        Logger.log(logTag, Logger.LOG_DEBUG, "isSupportedTerms(locale, target, termsType) : " + isTermsAvailable(locale, region, fileFormat));
        if(!isOrigin && !isTermsAvailable(locale, region, fileFormat)) {
            // Toast.makeText needs a thread with a Looper, so this path must run on such a thread,
            // typically the main thread.
            Toast.makeText(context,
                    com.lge.adsuclient.StringRes.sc_eula_not_support_locale,
                    Toast.LENGTH_LONG).show();
        } else {
            String originLocale = REGION_KOREA.equals(region) ? localeKoKr : localeEnUs;
            // In the korea folder the translation is always English, whatever the device locale.
            String targetLocale = REGION_KOREA.equals(region) ? localeEnUs : normalizeLocale(locale);
            String fileName = isOrigin ? String.format(fileFormat, originLocale) : String.format(fileFormat, targetLocale);
            Logger.log(logTag, Logger.LOG_DEBUG, "fileName : " + fileName);
            url = String.format(assetUrlFormat, region, fileName);
            Logger.log(logTag, Logger.LOG_DEBUG, "url = " + url);
        }
        return url;
    }

    private String resolveTermsUrlByRegion(String locale, String fileFormat, boolean isOrigin) {

        if ("GDPR".equalsIgnoreCase(FotaPreferences.getEulaType())) {
            return resolveTermsUrl(locale, REGION_GDPR, tpdFileFormat, isOrigin);
        } else {
            return resolveTermsUrl(locale, REGION_KOREA, fileFormat, isOrigin);
        }
    }

    private boolean isLocaleMatchingRegion(String locale, String region) {
        if(REGION_KOREA.equals(region)) {
            return locale.equals(localeKoKr);
        } else {
            return locale.equals(localeEnUs);
        }
    }

    /**
     * Korea or gdpr with a locale containing "en", and global with one containing "es", are
     * accepted without looking at the assets. Any other locale is checked by listing the region
     * folder for a file named with the locale as given, before normalization. For example, fr_FR
     * in global needs global/fr_FR_fota.htm. A listing failure yields false.
     */
    private boolean isTermsAvailable(String locale, String region, String fileFormat) {
        boolean isTermsAvailble = true;

        if(!(REGION_KOREA.equals(region) && locale.contains("en"))
                && !(REGION_GLOBAL.equals(region) && locale.contains("es"))
                && !(REGION_GDPR.equals(region) && locale.contains("en"))){
            isTermsAvailble = false;
            try {
                isTermsAvailble = Arrays.asList(context.getResources().getAssets().list(region)).contains(String.format(fileFormat, locale));
            } catch(IOException e) {
                // do nothing
            }
        }
        return isTermsAvailble;
    }

    /**
     * Builds language_COUNTRY from the configuration locale, such as ko_KR, or just the language,
     * such as "en", when the country is empty.
     */
    private String getLocaleCode() {
        String lowerCaseLanguageCode = context.getResources().getConfiguration().locale.getLanguage();
        String upperCaseCountryCode = context.getResources().getConfiguration().locale.getCountry();

        Logger.log(logTag, Logger.LOG_DEBUG, "lowerCaseLanguageCode : " + lowerCaseLanguageCode);
        if(upperCaseCountryCode.isEmpty()) {
            return lowerCaseLanguageCode;
        } else {
            return lowerCaseLanguageCode + "_" + upperCaseCountryCode;
        }
    }

    private String resolveGlobalOrGdprUrl(String locale, String fileFormat, boolean isOrigin) {

        if ("GDPR".equalsIgnoreCase(FotaPreferences.getEulaType())) {
            return resolveTermsUrl(locale, REGION_GDPR, tpdFileFormat, isOrigin);
        } else {
            return resolveTermsUrl(locale, REGION_GLOBAL, fileFormat, isOrigin);
        }
    }

    private boolean isKoreaDevice() {
        return AppContext.isKoreaCountry();
    }

    /**
     * Returns korea only when ro.build.target_country is KR and global otherwise; it never returns
     * gdpr.
     */
    public String getRegion() {
        return isKoreaDevice() ? REGION_KOREA : REGION_GLOBAL;
    }

    public String getFotaUrl(boolean isOrigin) {
        String locale = getLocaleCode();
        Logger.log(logTag, Logger.LOG_DEBUG, "locale : " + locale);
        return isKoreaDevice() ?
               resolveTermsUrlByRegion(locale, fotaFileFormat, isOrigin) :
               resolveGlobalOrGdprUrl(locale, fotaFileFormat, isOrigin);
    }
}
