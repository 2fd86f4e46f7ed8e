/*
 * Reads and writes a single FUMO profile in the private shared preferences file DMFumoProfile.
 * Each call opens the preferences again. Load fills defaults for missing keys, and save writes
 * every stored field in one commit. Both depend on a context captured when the class is first
 * loaded.
 */
package com.lge.adsuclient.dmclient.datastorage;

import android.content.Context;
import android.content.SharedPreferences;
import com.lge.adsuclient.util.AppContext;

/**
 * This is providing interface for managing FUMO profile data at FUMO Node. A single Fumo profile is
 * considered here.
 */
public class FumoProfileStore {

    private static SharedPreferences profilePrefs;
    private static SharedPreferences.Editor profileEditor;
    private static final String PREF_NAME = "DMFumoProfile";
    /**
     * This is read once, when the class initializes. If AppContext had no context then, nothing in
     * this class reassigns it, so every load returns a default profile and every save does
     * nothing.
     */
    private static Context context = AppContext.getContext();

    /**
     * Loading the FUMO node.
     *
     * @return FUMO Profile
     */
    public static FumoProfile loadFumoProfile() {
        FumoProfile profile = new FumoProfile();
        // With no context, the returned profile has all null strings and state 0, not the defaults
        // applied below.
        if (context == null) {
            return profile;
        }
        profilePrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (profilePrefs != null) {
            // A missing placeholder reads as FUMO-1 and a missing state as 10. The package fields
            // stay null until a save has written them.
            profile.setFumoPh(profilePrefs.getString(FumoProfileKeys.FUMO_PH_KEY,
                    "FUMO-1"));
            profile.setPkgName(profilePrefs.getString(FumoProfileKeys.PKG_NAME_KEY, null));
            profile.setPkgVersion(profilePrefs.getString(FumoProfileKeys.PKG_VERSION_KEY, null));
            profile.setPkgUrl(profilePrefs.getString(FumoProfileKeys.PKG_URL_KEY, null));
            profile.setState(profilePrefs.getInt(FumoProfileKeys.STATE_KEY, 10));
        }
        return profile;
    }

    /**
     * Saving the FUMO node.
     *
     * @param profile FUMO Profile
     */
    public static void saveFumoProfile(FumoProfile profile) {
        if (context == null || profile == null) {
            return;
        }
        profilePrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (profilePrefs != null) {
            profileEditor = profilePrefs.edit();
            profileEditor.putString(FumoProfileKeys.FUMO_PH_KEY, profile.getFumoPh());
            profileEditor.putString(FumoProfileKeys.PKG_NAME_KEY, profile.getPkgName());
            profileEditor.putString(FumoProfileKeys.PKG_VERSION_KEY, profile.getPkgVersion());
            profileEditor.putString(FumoProfileKeys.PKG_URL_KEY, profile.getPkgUrl());
            profileEditor.putInt(FumoProfileKeys.STATE_KEY, profile.getState());
            // commit writes synchronously, so a loadFumoProfile call made after this returns sees
            // the new values.
            profileEditor.commit();
        }
    }

}
