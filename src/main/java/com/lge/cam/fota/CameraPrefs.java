/*
 * Stores the camera app's onboarding flags, terms-consent flags, the navigation bar colour, the
 * GDPR country and the last connected device, all in one private SharedPreferences file. init must
 * run first because it creates prefs, and every getter and setter dereferences prefs. Device
 * records are saved as Gson JSON strings and read back through Gson plus a JSONObject pass for the
 * ssid. Some setters use apply, which writes asynchronously, and others use commit, which writes
 * synchronously on the calling thread.
 */
package com.lge.cam.fota;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.lge.cam.session.AdvInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CameraPrefs {
  // camera preference file name
  private static final String prefFileName = "camera_pref";

  /* preference keys */
  private static final String setupInitializedKey = "camera_pref_is_setup_initialized";
  private static final String scannerStartedKey = "camera_pref_scanner_started";
  private static final String mainStartedKey = "camera_pref_main_started";
  private static final String welcomeInitializedKey = "camera_pref_is_welcome_initialized";
  private static final String bleNoticeInitializedKey = "camera_pref_is_ble_notice_initialized";
  private static final String termsInitializedKey = "camera_pref_is_terms_initialized";
  // constants
  private static final String connectedAdvKey = "camera_pref_connected_adv";
  private static final String connectedAdvHistoryKey = "camera_pref_connected_adv_history";
  private static final String naviKey = "camera_pref_navi";
  private static final String ssidKey = "ssid";
  // terms
  private static final String mandatoryTouKey = "terms_mandatory_tou";
  private static final String optionalFotaKey = "terms_optional_fota";
  private static final String mandatoryTouGdprKey = "terms_mandatory_tou_gdpr";
  private static final String optionalFotaGdprKey = "terms_optional_fota_gdpr";
  private static final String optionalTpdGdprKey = "terms_optional_tpd_gdpr";
  private static final String withdrawBySettingsKey = "terms_withdraw_by_settings";
  // password
  private static final String dontShowAgainPasswdKey = "dont_show_this_again_passwd";
  private static final String countryInitializedKey = "camera_pref_is_country_initialized";
  private static final String gdprCountryKey = "gdpr_country";

  private static final String TAG = CameraPrefs.class.getSimpleName();

  // singleton, not lazy
  private static CameraPrefs instance = new CameraPrefs();

  /**
   * Returns the shared instance; because the constructor is public, any other instance has its own
   * null prefs until init is called on it.
   */
  public static CameraPrefs getInstance() {
    return instance;
  }

  private Context context;
  private SharedPreferences prefs;

  public CameraPrefs() {
  }

  // action types
  private final String softwareUpdateType = "SU";
  private final String transfersType = "TPD";
  private final String termsOfUseType = "TOU";

  /**
   * Must be called before any other method; without it prefs is null and every access throws a
   * NullPointerException.
   */
  public void init(Context ctx) {
    context = ctx;
    prefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
  }

  public void saveConnectedAdv(AdvInfo adv) {
    Gson gson = new Gson();
    String gsonString = gson.toJson(adv);
    // apply persists asynchronously, so the value is visible to getConnectedAdv at once but may
    // not yet be on disk.
    prefs.edit().putString(connectedAdvKey, gsonString).apply();
  }

  public void setBoolean(String key, boolean value) {
    // commit blocks until the write finishes, so callers should avoid the main thread when this
    // matters.
    prefs.edit().putBoolean(key, value).commit();
  }

  public void setSetupInitialized(boolean initialized) {
    prefs.edit().putBoolean(setupInitializedKey, initialized).apply();
  }

  public void setMainStarted(boolean initialized) { prefs.edit().putBoolean(mainStartedKey, initialized).apply(); }

  public boolean isSetupInitialized() {
    return prefs.getBoolean(setupInitializedKey, false);
  }

  public boolean getBoolean(String key) {
    return prefs.getBoolean(key, false);
  }

  public void setGdprCountry(String countryCode) {
    prefs.edit().putString(gdprCountryKey, countryCode).commit();
  }

  public void setScannerStarted(boolean initialized) {
    prefs.edit().putBoolean(scannerStartedKey, initialized).apply();
  }

  public boolean isMainStarted() {
    return prefs.getBoolean(mainStartedKey, false);
  }

  public void setWelcomeInitialized(boolean initialized) {
    prefs.edit().putBoolean(welcomeInitializedKey, initialized).apply();
  }

  public boolean isScannerStarted() {
    return prefs.getBoolean(scannerStartedKey, false);
  }

  public void setBleNoticeInitialized(boolean initialized) {
    prefs.edit().putBoolean(bleNoticeInitializedKey, initialized).apply();
  }

  public boolean isWelcomeInitialized() {
    return prefs.getBoolean(welcomeInitializedKey, false);
  }

  public void setTermsInitialized(boolean initialized) {
    prefs.edit().putBoolean(termsInitializedKey, initialized).apply();
  }

  public boolean isBleNoticeInitialized() {
    return prefs.getBoolean(bleNoticeInitializedKey, false);
  }

  public void setWithdrawBySettings(boolean withdraw) {
    prefs.edit().putBoolean(withdrawBySettingsKey, withdraw).apply();
  }

  public boolean isTermsInitialized() {
    return prefs.getBoolean(termsInitializedKey, false);
  }

  public void setOptionalFota(boolean fotaAgreed) {
    prefs.edit().putBoolean(optionalFotaKey, fotaAgreed).commit();
  }

  public boolean isWithdrawBySettings() {
    return prefs.getBoolean(withdrawBySettingsKey, false);
  }

  // Constants Preference
  public void setNavi(int color) {
    prefs.edit().putInt(naviKey, color).apply();
  }

  public int getNavi() {
    // Returns -1 when no colour has been stored.
    return prefs.getInt(naviKey, -1);
  }

  public void setMandatoryTou(boolean termsAgreed) {
    prefs.edit().putBoolean(mandatoryTouKey, termsAgreed).commit();
  }

  public void setOptionalFotaGdpr(boolean fotaAgreed) {
    prefs.edit().putBoolean(optionalFotaGdprKey, fotaAgreed).commit();
  }

  public boolean isOptionalFota() {
    return prefs.getBoolean(optionalFotaKey, false);
  }

  public void setMandatoryTouGdpr(boolean termsAgreed) {
    prefs.edit().putBoolean(mandatoryTouGdprKey, termsAgreed).commit();
  }

  public boolean isMandatoryTou() {
    return prefs.getBoolean(mandatoryTouKey, false);
  }

  public void setOptionalTpdGdpr(boolean tpdAgreed) {
    prefs.edit().putBoolean(optionalTpdGdprKey, tpdAgreed).commit();
  }

  public boolean isOptionalFotaGdpr() {
    return prefs.getBoolean(optionalFotaGdprKey, false);
  }

  public void setDontShowAgainPasswd(boolean initialized) {
    prefs.edit().putBoolean(dontShowAgainPasswdKey, initialized).apply();
  }

  public boolean isMandatoryTouGdpr() {
    return prefs.getBoolean(mandatoryTouGdprKey, false);
  }

  public void setCountryInitialized(boolean initialized) {
    prefs.edit().putBoolean(countryInitializedKey, initialized).apply();
  }

  public boolean isOptionalTpdGdpr() {
    return prefs.getBoolean(optionalTpdGdprKey, false);
  }

  /**
   * Clears main-started, terms-initialized, mandatory TOU and optional FOTA. It also marks
   * withdraw-by-settings and welcome as set. The GDPR flags are left untouched; clearGdprTerms
   * resets those.
   */
  public void resetOnboarding() {
    setWithdrawBySettings(true);
    setMainStarted(false);
    setWelcomeInitialized(true);
    setTermsInitialized(false);
    setMandatoryTou(false);
    setOptionalFota(false);
  }

  public void addTouHistory(boolean agreed) {
    // A fresh set holding one entry replaces the stored one, so only the latest record survives.
    // For example, agreed=true gives an entry such as "TOU:true:" followed by the current epoch
    // milliseconds.
    Set<String> timeset = new HashSet<>();
    String now = termsOfUseType + ":" + agreed + ":" + System.currentTimeMillis();
    timeset.add(now);
    Log.d(TAG, "Terms Of Use history added. " + now);
    prefs.edit().putStringSet(termsOfUseType, timeset).commit();
  }

  /**
   * Clears all five consent flags with five separate synchronous commits.
   */
  public void clearGdprTerms() {
    setOptionalFota(false);
    setMandatoryTou(false);
    setOptionalFotaGdpr(false);
    setMandatoryTouGdpr(false);
    setOptionalTpdGdpr(false);
  }

  public void addSuHistory(boolean agreed) {
    Set<String> timeset = new HashSet<>();
    String now = softwareUpdateType + ":" + agreed + ":" + System.currentTimeMillis();
    timeset.add(now);
    Log.d(TAG, "Software Update history added. " + now);
    prefs.edit().putStringSet(softwareUpdateType, timeset).commit();
  }

  /**
   * Maps a short consent name to its preference key, e.g. "fota_gdpr" to terms_optional_fota_gdpr.
   * An unknown name yields "NONE", which getBoolean reads as false unless something was stored
   * under that literal key.
   */
  public String getTermsKey(String type) {
    switch (type) {
      case "tou":
        return mandatoryTouKey;
      case "fota":
        return optionalFotaKey;
      case "tou_gdpr":
        return mandatoryTouGdprKey;
      case "fota_gdpr":
        return optionalFotaGdprKey;
      case "tpd_gdpr":
        return optionalTpdGdprKey;
      default:
    }
    return "NONE";
  }

  /**
   * Returns null when no device has been saved. Otherwise Gson builds the object and parseSsid
   * then overwrites ssid from the raw JSON.
   */
  public AdvInfo getConnectedAdv() {
    Gson gson = new Gson();
    String jsonString = prefs.getString(connectedAdvKey, null);
    AdvInfo adv = null;
    if (jsonString != null) {
      adv = gson.fromJson(jsonString, AdvInfo.class);
      parseSsid(adv, jsonString);
    }
    return adv;
  }

  /**
   * If the JSON has no ssid key, adv keeps whatever Gson set. A parse failure is only logged.
   */
  private void parseSsid(AdvInfo adv, String jsonString) {
    try {
      JSONObject jsonObj = new JSONObject(jsonString);
      if (jsonObj.has(ssidKey)) {
        adv.ssid = jsonObj.getString(ssidKey);
      }
    } catch (JSONException e) {
      AppLogger.error(TAG, "json exception : " + e.getMessage());
    }
  }

  public void addTpdHistory(boolean agreed) {
    Set<String> timeset = new HashSet<String>();
    String now = transfersType + ":" + agreed + ":" + System.currentTimeMillis();
    timeset.add(now);
    Log.d(TAG, "Transfers of Personal Data history added. " + now);
    prefs.edit().putStringSet(transfersType, timeset).commit();
  }

  /**
   * Returns an empty list when nothing is stored. The order follows the set's iteration order, not
   * the order of insertion.
   */
  @SuppressWarnings("unchecked")
  public ArrayList<AdvInfo> getConnectedAdvHistory() {
    Set<String> connectedAdvHis = prefs.getStringSet(connectedAdvHistoryKey, null);
    ArrayList<AdvInfo> advHis = new ArrayList<AdvInfo>();
    if (connectedAdvHis == null) {
      return advHis;
    }
    Gson gson = new Gson();
    for (String loc : connectedAdvHis) {
      AdvInfo adv = gson.fromJson(loc, AdvInfo.class);
      advHis.add(adv);
    }
    return advHis;
  }

  private void addConnectedAdvHistory(String json) {
    // Identical JSON strings collapse to one entry because the history is a set.
    Set<String> stored = prefs.getStringSet(connectedAdvHistoryKey, null);
    // copy, the set returned by SharedPreferences must not be modified
    Set<String> connectedAdvHis = stored == null ? new HashSet<String>() : new HashSet<String>(stored);
    connectedAdvHis.add(json);
    prefs.edit().putStringSet(connectedAdvHistoryKey, connectedAdvHis).apply();
  }

  public boolean isDontShowAgainPasswd() {
    return prefs.getBoolean(dontShowAgainPasswdKey, false);
  }

  public boolean isCountryInitialized() {
    return prefs.getBoolean(countryInitializedKey, false);
  }

  public String getGdprCountry() {
    // Returns "NONE" when no country has been stored.
    return prefs.getString(gdprCountryKey, "NONE");
  }
}
