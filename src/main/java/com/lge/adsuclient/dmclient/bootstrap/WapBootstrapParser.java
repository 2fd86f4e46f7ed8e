/*
 * Creates DM account profiles and writes them to ProfileStore by two routes. The factory route
 * reads the server list with FotaSettingsReader, turns each entry into an AccProfile with
 * credentials either from the settings file in test mode or from CredentialGenerator with an IMEI,
 * marks the first one active and saves them all together. The bundle route reads one profile from
 * fixed Bundle keys through static getters, most of which return null for a missing key while the
 * preference, connection and auth-type getters fall back to defaults, and saves it singly.
 */
package com.lge.adsuclient.dmclient.bootstrap;

import android.os.Bundle;

import com.lge.adsuclient.dmclient.datastorage.AccProfile;
import com.lge.adsuclient.dmclient.datastorage.ProfileStore;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

import java.util.ArrayList;

/**
 * This class represents Parsing operations corresponding to the WAP Bootstrap message
 * 
 */
public class WapBootstrapParser {
    private static final String TAG = WapBootstrapParser.class.getSimpleName();
    /**
     * Replaced with a new list on each factory build once the server list is available.
     */
    private ArrayList<AccProfile> profiles = null;
    
    public boolean loadProfiles() {
        return buildProfiles(true, null);
    }
    
    /**
     * The IMEI goes to CredentialGenerator and to encryption; loadProfiles instead uses the test
     * settings file and no IMEI.
     */
    public boolean loadProfilesWithImei(String imei) {
        return buildProfiles(false, imei);
    }
    
    // In test mode the credentials come from the settings file, otherwise they are generated from the IMEI.
    private boolean buildProfiles(boolean testMode, String imei) {
        boolean bRet = false;

        // Each build creates a fresh reader, so the server list reflects the file read just now.
        FotaSettingsReader reader = new FotaSettingsReader(AppContext.getContext());
        
        if (!reader.load(testMode)) {
            Logger.log(TAG, 3, "Parsing from flex files is error!! ");
            return false;
        }
        
        ArrayList<FotaServerEntry> serverList = reader.getServers();
        // getServers is null when the file had no default profile with a settings element, even
        // though load succeeded.
        if (serverList == null) {
            Logger.log(TAG, 3, "Parsing data is null");
            return bRet;
        }
        
        profiles = new ArrayList<AccProfile>();
        for (int i = 0; i < serverList.size(); i++) {
            AccProfile porfile = new AccProfile();
            porfile.init();
            
            porfile.serverId = serverList.get(i).serverId;
            porfile.name = serverList.get(i).name;
            porfile.addr = serverList.get(i).addr;
            porfile.portNbr = serverList.get(i).port;
            // Server and client auth types both come from the single auth attribute, and the
            // server auth name reuses the server id.
            porfile.clAuthType = serverList.get(i).auth;
            porfile.srAuthType = serverList.get(i).auth;
            porfile.srAuthName = porfile.serverId;
            porfile.aAuthPref = porfile.clAuthType;

            if (testMode == true) {
                porfile.clAuthName = serverList.get(i).clientName;
                porfile.clAuthPwd = serverList.get(i).clientPwd;
                porfile.srAuthPwd = serverList.get(i).serverPwd;

                // One entry missing any of the three optional file attributes aborts the whole
                // build.
                if (porfile.clAuthName == null || 
                        porfile.clAuthPwd == null || 
                        porfile.srAuthPwd == null) {
                    Logger.log(TAG, 3, "clientname or clientpwd or serverpwd is null.");
                    return bRet;
                }
            } else {
                // The generator's first element becomes the server password and the second the
                // client password; the client name is the encrypted IMEI.
                CredentialGenerator credGen = new CredentialGenerator(porfile.serverId, imei);
                String[] pwdArray = credGen.generateCredentials();
                if (pwdArray == null) {
                    Logger.log(TAG, 3, "Password generator is failed.");
                    return bRet;
                }
                porfile.srAuthPwd = pwdArray[0];
                porfile.clAuthPwd = pwdArray[1];
                //encrypt imei
                porfile.clAuthName = credGen.encrypt(imei);
                // A null from encryption aborts the whole build just as a failed password
                // generation does.
                if (porfile.clAuthName == null) {
                    Logger.log(TAG, 3, "Encrypt IMEI is failed.");
                    return bRet;
                }
            }
  
            // Only the first server in file order is marked active.
            if (i == 0) {
                porfile.activeProfile = true;
                Logger.log(TAG, 3, 
                        "Factory Bootstrap activie profile : " + porfile.serverId);
            } else {
                porfile.activeProfile = false;
            }

            profiles.add(porfile);
        }

        // Reached only after every entry succeeded, so the list is saved as a whole.
        bRet = ProfileStore.saveProfiles(profiles);
        Logger.log(TAG, 0, "Try to save the Factory Bootstrap profile.  result : " + bRet);

        return bRet;
    }
    
    
    /**
     * Each getter reads its key once for the null check and again for the value; without a
     * default, a missing key yields null.
     */
    public static String getServerId(Bundle bundle) {
        String result = null;
        if (bundle.getString("SERVERID") != null) {
        	Logger.log(TAG, 0, 
                    "mAccProfilemServerID = " + bundle.getString("SERVERID"));
            result = bundle.getString("SERVERID");
        }

        return result;
    }

    public static String getName(Bundle bundle) {
        String result = null;
        if (bundle.getString("NAME") != null) {
        	Logger.log(TAG, 0, "mAccProfilemName = " + bundle.getString("NAME"));
            result = bundle.getString("NAME");
        }

        return result;
    }

    /**
     * A missing PREFCONREF falls back to "LGE", the same default getConRef uses; a missing
     * AUTHPREF in getAuthPref falls back to "DIGEST".
     */
    public static String getPrefConref(Bundle bundle) {
        String result = null;
        if (bundle.getString("PREFCONREF") != null) {
        	Logger.log(TAG, 0, 
                    "mAccProfilemPrefConref = " + bundle.getString("PREFCONREF"));
            result = bundle.getString("PREFCONREF");

        } else {
        	Logger.log(TAG, 0, 
                    "mAccProfilenull set defaul prefconref mPrefConref = LGE");
            result = "LGE";
        }

        return result;
    }

    public static String getAuthPref(Bundle bundle) {
        String result = null;
        if (bundle.getString("AUTHPREF") != null) {
        	Logger.log(TAG, 0, 
                    "mAccProfilemAAuthPref = " + bundle.getString("AUTHPREF"));
            result = bundle.getString("AUTHPREF");

        } else {
        	Logger.log(TAG, 0, "mAccProfilemAAuthPref = DIGEST");
            result = "DIGEST";
        }

        return result;
    }

    /**
     * Keeps only the first of a comma-separated list, so "BASIC,DIGEST" yields "BASIC"; a missing
     * key yields "DIGEST". getClientAuthType applies the same rule to CLIENT_AUTHTYPE.
     */
    public static String getServerAuthType(Bundle bundle) {
        String result = null;
        if (bundle.getString("APPSRV_AUTHTYPE") != null) {
            result = bundle.getString("APPSRV_AUTHTYPE");
            if (result != null && result.contains(",")) {
                String[] types = result.split(",");
                result = types[0];
            }
            
            Logger.log(TAG, 0, "mAccProfilemSRAuthType = " + result);
        } else {
        	Logger.log(TAG, 0, 
                    "mAccProfilemSRAuthType is null so set as DIGEST");
            result = "DIGEST";
        }

        return result;
    }

    public static String getServerAuthName(Bundle bundle) {
        String result = null;
        if (bundle.getString("APPSRV_AUTHNAME") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemSRName = " + bundle.getString("APPSRV_AUTHNAME"));
            result = bundle.getString("APPSRV_AUTHNAME");
        }

        return result;
    }

    /**
     * Logs only that the secret is present, while the other getters log the value;
     * getClientAuthSecret does the same.
     */
    public static String getServerAuthSecret(Bundle bundle) {
        String result = null;
        if (bundle.getString("APPSRV_AUTHSECRET") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemSRSecret is set");
            result = bundle.getString("APPSRV_AUTHSECRET");
        }

        return result;
    }

    public static String getServerAuthData(Bundle bundle) {
        String result = null;
        if (bundle.getString("APPSRV_AUTHDATA") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemSRAuthData = " + bundle.getString("APPSRV_AUTHDATA"));
            result = bundle.getString("APPSRV_AUTHDATA");
        }

        return result;
    }

    public static String getClientAuthType(Bundle bundle) {
        String result = null;
        if (bundle.getString("CLIENT_AUTHTYPE") != null) {
            result = bundle.getString("CLIENT_AUTHTYPE");
            if (result != null && result.contains(",")) {
                String[] types = result.split(",");
                result = types[0];
            }
            
            Logger.log(TAG, 0, "mAccProfilemCLAuthType = " + result);
        } else {
        	Logger.log(TAG, 0, 
                    "mAccProfilemCLAuthType is null so set as DIGEST");
            result = "DIGEST";
        }

        return result;
    }

    public static String getClientAuthName(Bundle bundle) {
        String result = null;
        if (bundle.getString("CLIENT_AUTHNAME") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemCLName = " + bundle.getString("CLIENT_AUTHNAME"));
            result = bundle.getString("CLIENT_AUTHNAME");
        }
        return result;
    }

    public static String getClientAuthSecret(Bundle bundle) {
        String result = null;
        if (bundle.getString("CLIENT_AUTHSECRET") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemCLSecret is set");
            result = bundle.getString("CLIENT_AUTHSECRET");
        }
        return result;
    }

    public static String getClientAuthData(Bundle bundle) {
        String result = null;
        if (bundle.getString("CLIENT_AUTHDATA") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemCLAuthData = " + bundle.getString("CLIENT_AUTHDATA"));
            result = bundle.getString("CLIENT_AUTHDATA");
        }
        return result;
    }

    public static String getAddr(Bundle bundle) {
        String result = null;
        if (bundle.getString("ADDR") != null) {
            Logger.log(TAG, 0, "mAccProfilemAddr = " + bundle.getString("ADDR"));
            result = bundle.getString("ADDR");
        }
        return result;
    }

    public static String getAddrType(Bundle bundle) {
        String result = null;
        if (bundle.getString("ADDRTYPE") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemAddrType = " + bundle.getString("ADDRTYPE"));
            result = bundle.getString("ADDRTYPE");
        }
        return result;
    }

    public static String getPortNumber(Bundle bundle) {
        String result = null;
        if (bundle.getString("PORTNBR") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemServerID = " + bundle.getString("PORTNBR"));
            result = bundle.getString("PORTNBR");
        }

        return result;

    }

    /**
     * Get the value of Connection Reference
     * 
     * @param bundle
     *            to parse incoming Wap Bootstrap Message
     * @return String of Connection Reference otherwise LGE
     */
    public static String getConRef(Bundle bundle) {
        String mConRef;

        // Any non-null value is kept, even an empty string; only a missing key gets "LGE".
        if (bundle.getString("CONREF") != null) {
            Logger.log(TAG, 0, 
                    "mAccProfilemConRef = " + bundle.getString("CONREF"));
            mConRef = bundle.getString("CONREF");
        } else {
            mConRef = "LGE";
        }
        return mConRef;
    }

    /**
     * Save the Wap Bootstrap Profile carried by the bundle to the profile storage
     * 
     * @param bundle
     *            to parse incoming Wap Bootstrap Message
     * @return true if the bundle was not null and the profile was handed to storage without an exception
     */
    public static boolean saveBundleProfile(Bundle bundle) {
        boolean bRet = false;
        try {
            AccProfile porfile = new AccProfile();
            // A null bundle skips saving and returns false. Unlike buildProfiles this does not
            // call init, so fields not set below keep their constructed values.
            if (bundle != null) {
                porfile.serverId = WapBootstrapParser.getServerId(bundle);
                porfile.name = WapBootstrapParser.getName(bundle);
                porfile.prefConRef = WapBootstrapParser.getPrefConref(bundle);
                porfile.aAuthPref = WapBootstrapParser.getAuthPref(bundle);

                porfile.srAuthType = WapBootstrapParser.getServerAuthType(bundle);
                porfile.srAuthName = WapBootstrapParser.getServerAuthName(bundle);
                porfile.srAuthPwd = WapBootstrapParser.getServerAuthSecret(bundle);
                porfile.srAuthData = WapBootstrapParser.getServerAuthData(bundle);

                porfile.clAuthType = WapBootstrapParser.getClientAuthType(bundle);
                porfile.clAuthName = WapBootstrapParser.getClientAuthName(bundle);
                porfile.clAuthPwd = WapBootstrapParser.getClientAuthSecret(bundle);
                porfile.clAuthData = WapBootstrapParser.getClientAuthData(bundle);

                porfile.addr = WapBootstrapParser.getAddr(bundle);
                porfile.addrType = WapBootstrapParser.getAddrType(bundle);
                porfile.portNbr = WapBootstrapParser.getPortNumber(bundle);
                porfile.conRef = WapBootstrapParser.getConRef(bundle);

                ProfileStore.saveProfile(porfile);
                bRet = true;
            }
        } catch (Exception e) {
            // An exception from any getter or from the store is logged here and leaves the result
            // false.
            Logger.log(TAG, 3, 
                    "Exception in WAPBootStrap Message Prasing" + e.getMessage());
        }
        return bRet;
    }
}
