package com.lge.cam.intro;

import android.content.Context;
import android.widget.Toast;

import com.lge.cam.StringIds;
import com.lge.cam.fota.AppLogger;
import com.lge.cam.fota.CameraPrefs;
import com.lge.cam.sysprop.CountryProperty;

import java.io.IOException;
import java.util.Arrays;

public class TermsUrlProvider {
    public static final String REGION_GLOBAL = "global";
    public static final String REGION_KOREA = "korea";
    public static final String REGION_GDPR = "gdpr";

    public static final String EULA_FORMAT = "%s_eula.htm";
    public static final String FOTA_FORMAT = "%s_fota.htm";
    public static final String TPD_FORMAT = "%s_tpd.htm";

    public static final String ASSET_PATH_FORMAT = "file:///android_asset/%s/%s";

    private static final String TAG = TermsUrlProvider.class.getSimpleName();

    private static final String LANGUAGE_ES = "es";

    private static final String LOCALE_ES_US = LANGUAGE_ES + "_US";
    private static final String LOCALE_ES_ES = LANGUAGE_ES + "_ES";
    private static final String LOCALE_EN_US = "en_US";
    private static final String LOCALE_KO_KR = "ko_KR";

    private static final String REGION_CODE_KR = "KR";

    private static final String DEFAULT_LOCALE = LOCALE_EN_US;

    private Context context;

    public TermsUrlProvider(Context context) {
        this.context = context;
    }


    /**
     * Every Spanish locale with a country other than es_ES becomes es_US. Example: es_MX gives
     * es_US, es_ES stays as is, and a bare "es" stays "es" because it has no underscore.
     */
    private String normalizeLocale(String locale) {
        if (locale.contains(LANGUAGE_ES + "_") && !LOCALE_ES_ES.equals(locale)) {
            locale = LOCALE_ES_US;
        }
        return locale;
    }

    /**
     * URL_FORMAT (assets/REGION_GLOBAL/LANGUAGE_COUNTRY_eula.htm)
     *
     * @param fallback   - fallback 처리 지정 여부
     */
    private String buildUrl(String locale, String region, String url_format, boolean fallback) {
        // With fallback, always returns the fallback file (ko_KR for korea, en_US otherwise).
        // Without fallback, returns null when the locale is the region default or has no asset,
        // meaning there is no locale page. In korea the locale page is always en_US.
        String url = null;
        if ((fallback || !matchesRegion(locale, region)) && (fallback || isAssetAvailable(locale, region, url_format))) {
            boolean korea = REGION_KOREA.equals(region);
            String fallbackLocale = korea ? LOCALE_KO_KR : LOCALE_EN_US;
            String assetLocale = korea ? LOCALE_EN_US : normalizeLocale(locale);
            String file_name = fallback ? String.format(url_format, fallbackLocale) : String.format(url_format, assetLocale);
            url = String.format(ASSET_PATH_FORMAT, region, file_name);
            AppLogger.debug(TAG, "url = " + url);
        }
        return url;
    }

    private String buildGdprUrl(String locale, String format, boolean fallback) {
        return buildUrl(locale, REGION_GDPR, format, fallback);
    }

    private boolean isAssetAvailable(String locale, String region, String url_format) {
        boolean result = false;
        // && binds tighter than ||, so this reads (korea and the locale contains "en") or (global
        // and the locale contains "es"). These are substring tests, and a match counts as
        // available without listing the folder.
        boolean in = REGION_KOREA.equals(region) && locale.contains("en") || REGION_GLOBAL.equals(region) && locale.contains(LANGUAGE_ES);
        if (in) {
            result = true;
        } else {
            try {
                String[] assets = context.getResources().getAssets().list(region);
                // Otherwise the exact file for the locale must exist in the region folder; for
                // example fr_FR needs fr_FR_eula.htm. A listing failure counts as unavailable.
                result = Arrays.asList(assets).contains(String.format(url_format, locale));
            } catch (IOException e) {
                result = false;
            }
        }
        return result;
    }

    private String getLocaleString() {
        String lang = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        // Example: language fr with country FR gives fr_FR; an empty country gives just fr.
        return country.isEmpty() ? lang : lang + "_" + country;
    }

    private String buildKoreaUrl(String locale, String format, boolean fallback) {
        return buildUrl(locale, REGION_KOREA, format, fallback);
    }

    private boolean matchesRegion(String locale, String region) {
        // Only korea compares against ko_KR; global and gdpr both treat en_US as the default
        // locale.
        return REGION_KOREA.equals(region) ? locale.equals(LOCALE_KO_KR) : locale.equals(LOCALE_EN_US);
    }

    private String buildGlobalUrl(String locale, String format, boolean fallback) {
        return buildUrl(locale, REGION_GLOBAL, format, fallback);
    }

    private boolean isKoreaRegion() {
        // The country comparison ignores case, so "kr" also selects korea.
        return REGION_CODE_KR.equalsIgnoreCase(CountryProperty.getTargetCountry());
    }

    public String getRegion() {
        String region = isKoreaRegion() ? REGION_KOREA : REGION_GLOBAL;
        return region;
    }

    public String getEulaUrl(boolean locale) {
        String locale_string = getLocaleString();
        // A GDPR country reads the EULA from the global folder, while getFotaUrl uses the gdpr
        // folder.
        return CameraPrefs.getInstance().getGdprCountry().equals("GDPR") ? buildGlobalUrl(locale_string, EULA_FORMAT,
                locale) : isKoreaRegion() ? buildKoreaUrl(locale_string, EULA_FORMAT, locale) : buildGlobalUrl(locale_string, EULA_FORMAT,
                locale);
    }

    public void showIfUnsupportedLocale(String region, String format) {
        String locale = getLocaleString();
        // Warns only when the locale is not the region default and no page exists for it, the case
        // where buildUrl without fallback returns null.
        if (!matchesRegion(locale, region) && !isAssetAvailable(locale, region, format)) {
            Toast.makeText(context, StringIds.sc_eula_not_support_locale, Toast.LENGTH_LONG).show();
        }
    }

    public String getFotaUrl(boolean locale) {
        String locale_string = getLocaleString();
        return CameraPrefs.getInstance().getGdprCountry().equals("GDPR") ? buildGdprUrl(locale_string, FOTA_FORMAT,
                locale) : isKoreaRegion() ? buildKoreaUrl(locale_string, FOTA_FORMAT, locale) : buildGlobalUrl(locale_string, FOTA_FORMAT,
                locale);
    }

    public String getTpdUrl(boolean aboutPackage) {
        // Third-party pages always come from the gdpr folder, whatever the region.
        return buildGdprUrl(getLocaleString(), TPD_FORMAT, aboutPackage);
    }

}
