/*
 * Serves the ./FUMO/FUMO-1 subtree from a FumoProfile that startSession loads from
 * FumoProfileStore and endSession saves back and drops. Get reads profile fields through
 * getFumoProfileData. Replace checks the URI, MIME type, format and characters before writing a
 * field through updateFumoProfileData. Exec accepts only DownloadAndUpdate; it moves the profile
 * state and stores a DmExecCommand in ExecCmdInfoStore. The profile and the exec server id are
 * static, so updateFotaResults and updateFotaServerID act on the same data; between sessions the
 * profile is null and profile operations return 204 or 500.
 */
package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.dmclient.app.data.DmCmdRecordInfoData;
import com.lge.adsuclient.dmclient.datastorage.DmExecCommand;
import com.lge.adsuclient.dmclient.datastorage.ExecCmdInfoStore;
import com.lge.adsuclient.dmclient.datastorage.FumoProfile;
import com.lge.adsuclient.dmclient.datastorage.FumoProfileStore;
import com.lge.adsuclient.jni.app.data.CmdInfo;
import com.lge.adsuclient.util.Logger;

public class DmFumo extends DmCmdProcess {

    /**
     * Loaded at session start and cleared at session end; every read, write and state change goes
     * through it, including those made by the static methods.
     */
    private static FumoProfile mFumoProfile = null;
    /**
     * Server id copied into each stored exec command; set only through updateFotaServerID and kept
     * across sessions.
     */
    private static String mExecServerID = null;

    private static DmFumo sInstance = null;
    private static final String TAG = DmFumo.class.getSimpleName();

    public static DmCmdProcess getInstance() {
        if (null == sInstance) {
            sInstance = new DmFumo();
        }
        return sInstance;
    }

    /**
     * Returns false when the store yields no profile, which makes startSession fail with 500.
     */
    private boolean initFumoTree() {
        mFumoProfile = FumoProfileStore.loadFumoProfile();
        if(mFumoProfile == null){
            return false;
        }
        return true;
    }

    /**
     * Must run before Get, Replace and Exec, which all depend on the loaded profile.
     */
    @Override
    public int startSession(String sessionId) {
        if(initFumoTree()){
            return  200;
        }else{
            mFumoProfile = null;
            return 500;            
        } 
    }

    /**
     * Saves before clearing, so package fields and state changed during the session persist; with
     * no profile loaded nothing is saved.
     */
    @Override
    public void endSession(String sessionId) {
        saveFumoProfile();
        mFumoProfile = null;
    }

    @Override
    public int addCmd(String mURI, CmdInfo info, String data) {
        // FUMO Tree doesn't support.
        return 405;
    }

    /**
     * Fills info only on status 200 and, except for property 7, only when the node has a value, so
     * interior nodes return 200 with info untouched.
     */
    @Override
    public int getCmd(String mURI, int mProperty, CmdInfo info) {
        int nStatusCode = 500;
        String aucdata = null;
        long datalength = 0;
        // Fresh record on each call; getFumoProfileData fills its value, format and length.
        DmCmdRecordInfoData recordInfoData = new DmCmdRecordInfoData();

        if (info == null) {
            return nStatusCode;
        }

        recordInfoData.mProperty = mProperty;
        recordInfoData.mURI = mURI;

        nStatusCode = getFumoProfileData(recordInfoData, mURI);

        if (nStatusCode == 200) {
            // The type property answers text/plain for any node that resolved with 200, interior
            // nodes included.
            if (mProperty == 7) {
                aucdata = "text/plain";
                datalength = aucdata.length();
                info.setdataLength(datalength);
                info.setStrAucDat(aucdata);
                info.setFormat(121);
                return nStatusCode;

            }
            if (recordInfoData != null && recordInfoData.mAucData != null) {
                if (mProperty == 0) {
                    aucdata = recordInfoData.mAucData;
                    datalength = recordInfoData.mDataLength;
                } else if (mProperty == 2) {
                    // Property 2 names the stored format; State is stored with format 140, which
                    // has no name here, so a format request on it sends null data with length 0.
                    if(recordInfoData.mFormat == 121){
                        aucdata = "chr";
                        datalength = aucdata.length();
                    }else if(recordInfoData.mFormat == 119){
                        aucdata = "bin";
                        datalength = aucdata.length();
                    }else if(recordInfoData.mFormat == 149){
                        aucdata = "null";
                        datalength = aucdata.length();
                    }
                } else if (mProperty == 4) {
                    // Size is the value's length as decimal text; for example, PkgName "pkgA"
                    // gives "4" with datalength 1.
                    aucdata = Long.toString(recordInfoData.mAucData.length());
                    datalength = aucdata.length();
                }
                // The format reported is the node's stored format for every property, not only for
                // the value.
                info.setFormat(recordInfoData.mFormat);
                info.setStrAucDat(aucdata);
                info.setdataLength(datalength);
            }
        }
        return nStatusCode;
    }

    /**
     * Writes one FUMO leaf value after checks in this order: non-null info, the URI list, the MIME
     * type and the format, then the character and node checks in updateFumoProfileData.
     */
    @Override
    public int replaceCmd(String mURI, int mProperty, CmdInfo info) {
        // Starts at 415, which is the status returned when the MIME type or format check below
        // rejects the request.
        int nStatusCode = 415;
        DmCmdRecordInfoData recordInfoData = new DmCmdRecordInfoData();

        Logger.log(TAG, 1,"FUMO Replace Command URI : " + mURI);

        if (info == null) {
            nStatusCode = 500;
            return nStatusCode;
        }

        // Only these five leaf URIs can be replaced; anything else, including State, returns 405
        // before info is inspected.
        if ("./FUMO/FUMO-1/PkgName".equals(mURI) || "./FUMO/FUMO-1/PkgVersion".equals(mURI)
                || "./FUMO/FUMO-1/Download/PkgURL".equals(mURI)
                || "./FUMO/FUMO-1/Update/PkgData".equals(mURI)
                || "./FUMO/FUMO-1/DownloadAndUpdate/PkgURL".equals(mURI)) {
        } else {
            nStatusCode = 405;
            Logger.log(TAG, 1,"FUMO Replace Command Status : " + nStatusCode);
            return nStatusCode;
        }

        // The MIME type is checked only when one is given, and only for the two PkgURL nodes,
        // which must then be text/plain in any letter case.
        if (info.getStrMIMEType() != null) {
            if (("./FUMO/FUMO-1/Download/PkgURL".equals(mURI) || "./FUMO/FUMO-1/DownloadAndUpdate/PkgURL"
                    .equals(mURI))
                    && ("text/plain".equalsIgnoreCase(info.getStrMIMEType())) == false) {
                return nStatusCode;
            }
        }

        // A value replace (property 0) must carry one of the three listed formats; other
        // properties pass straight to the update.
        if (mProperty != 0 || info.getFormat() == 121 || info.getFormat() == 119 || info.getFormat() == 149) { 
            // string '121', binary '119' or 'null' '149' format

            recordInfoData.mProperty = mProperty;
            recordInfoData.mURI = mURI;
            recordInfoData.mFormat = info.getFormat();
            recordInfoData.mDataLength = info.getdataLength();
            recordInfoData.mAucData = info.getStrAucDat();
            nStatusCode = updateFumoProfileData(recordInfoData);
        }

        Logger.log(TAG, 1,"FUMO Replace Command Status : " + nStatusCode);
        return nStatusCode;
    }

    /**
     * Returns 202 once the command is stored, 405 for any URI other than DownloadAndUpdate, and
     * 500 for null input or when no profile is loaded.
     */
    @Override
    public int execCmd(String mURI, CmdInfo info, int cEx) {
        DmExecCommand cDmExecCommand = new DmExecCommand();
        Logger.log(TAG, 1,"FUMO Exec Command URI : " + mURI);

        if (info == null || mURI == null) {
            return 500;
        }

        int nStatusCode = processFumoExecCmd(mURI);

        if (nStatusCode == 200) {
            cDmExecCommand.serverId = mExecServerID;
            cDmExecCommand.uri = mURI;
            if (info.getStrCorrelator() != null) {
                cDmExecCommand.correlator = info.getStrCorrelator();
            }
            if (info.getStrAucDat() != null) {
                // Data longer than 255 characters is cut to its first 255.
                if(info.getStrAucDat().length() <= 255){
                    cDmExecCommand.data = info.getStrAucDat();
                }else{
                    cDmExecCommand.data = info.getStrAucDat().substring(0, 255);
                }
            }
            // PkgURL is copied from the profile, so the stored command carries the URL set by an
            // earlier Replace in this session or loaded with the profile.
            if (mFumoProfile != null && mFumoProfile.getPkgUrl() != null) {
                cDmExecCommand.pkgUrl = mFumoProfile.getPkgUrl();
            }
            // The profile state was already set to 30 in processFumoExecCmd before this record is
            // stored.
            cDmExecCommand.execType = 3;
            ExecCmdInfoStore.setExecCmdInfo(cDmExecCommand);
            nStatusCode = 202;
        }
        Logger.log(TAG, 1,"FUMO Exec Command Status : " + nStatusCode);
        return nStatusCode;
    }

    /**
     * Checks the exec target and applies its state change; the profile must be loaded, otherwise
     * the result is 500.
     */
    private int processFumoExecCmd(String mURI) {
        int nStatusCode = 200;

        if (mURI == null || mFumoProfile == null) {
            return 500;
        }

        // Only this node gives 200, setting state 30; Download and Update are refused with 405
        // like unknown URIs.
        if ("./FUMO/FUMO-1/DownloadAndUpdate".equals(mURI)) {
            mFumoProfile.setState(30);
        } else if("./FUMO/FUMO-1/Download".equals(mURI)){
            nStatusCode = 405;
        } else if("./FUMO/FUMO-1/Update".equals(mURI)){
            nStatusCode = 405;
        } else{
            nStatusCode = 405;
        }

        return nStatusCode;
    }

    @Override
    public int deleteCmd(String mURI, boolean bAtmic) {
        // FUMO Tree doesn't support.
        return 405;
    }

    @Override
    public int beginCompareAndAdd(String mURI) {
        // FUMO Tree doesn't support.
        return 405;
    }

    @Override
    public int beginCompareAndDelete(String mURI) {
        // FUMO Tree doesn't support.
        return 405;
    }

    @Override
    public int largeObjectInit(String mURI) {
        // Large objects are not supported.
        return 405;
    }

    @Override
    public int largeObjectFinalize(String mURI, String strCorrelator) {
        // Large objects are not supported.
        return 405;
    }

    /**
     * Records the outcome on the loaded profile: a user abort takes priority over result, result 0
     * gives 90 and any other result gives 70. With no session open the call does nothing, and the
     * new state is saved only if endSession runs afterwards.
     */
    public static void updateFotaResults(int result, boolean isUserAbort) {
        if (mFumoProfile != null) {
            if (isUserAbort) {
                mFumoProfile.setState(20);
            } else if (result == 0) {
                mFumoProfile.setState(90);
            } else {
                mFumoProfile.setState(70);
            }
        }
    }

    /**
     * Takes effect for the next Exec; a null id is stored as given.
     */
    public static void updateFotaServerID(String serverID) {
        mExecServerID = serverID;

    }

    /**
     * Returns 204 when no profile is loaded, and also for a value node whose profile field is
     * null.
     */
    private int getFumoProfileData(DmCmdRecordInfoData recordInfoData, String mURI) {
        int nStatusCode = 204;
        if (mURI == null || recordInfoData == null) {
            return 500;
        }
        if (mFumoProfile != null) {
            if ("./FUMO/FUMO-1/State".equals(mURI)) {
                // State is the only integer node; for example, state 30 is sent as "30" with
                // length 2 and format 140.
                recordInfoData.mAucData = Integer.toString(mFumoProfile.getState());
                recordInfoData.mFormat = 140;
                recordInfoData.mDataLength = recordInfoData.mAucData.length();
                nStatusCode = 200;
            } else if ("./FUMO/FUMO-1/PkgVersion".equals(mURI)) {
                recordInfoData.mAucData = mFumoProfile.getPkgVersion();
                if (recordInfoData.mAucData != null) {
                    recordInfoData.mFormat = 121;
                    recordInfoData.mDataLength = recordInfoData.mAucData.length();
                    nStatusCode = 200;
                } else{
                    nStatusCode = 204;
                }
            } else if ("./FUMO/FUMO-1/PkgName".equals(mURI)) {
                recordInfoData.mAucData = mFumoProfile.getPkgName();
                if (recordInfoData.mAucData != null) {
                    recordInfoData.mFormat = 121;
                    recordInfoData.mDataLength = recordInfoData.mAucData.length();
                    nStatusCode = 200;
                } else{
                    nStatusCode = 204;
                }
            } else if ("./FUMO/FUMO-1/Download/PkgURL".equals(mURI)
                    || "./FUMO/FUMO-1/DownloadAndUpdate/PkgURL".equals(mURI)) {
                recordInfoData.mAucData = mFumoProfile.getPkgUrl();
                if (recordInfoData.mAucData != null) {
                    recordInfoData.mFormat = 121;
                    recordInfoData.mDataLength = recordInfoData.mAucData.length();
                    nStatusCode = 200;
                } else{
                    nStatusCode = 204;
                }
            } else if ("./FUMO/FUMO-1".equals(mURI) || "./FUMO/FUMO-1/Download".equals(mURI)
                    || "./FUMO/FUMO-1/Update".equals(mURI)
                    || "./FUMO/FUMO-1/DownloadAndUpdate".equals(mURI)) {
                // Interior nodes exist but carry no value, so they return 200 with an empty
                // record.
                nStatusCode = 200;
            } else if ("./FUMO/FUMO-1/Update/PkgData".equals(mURI)) {
                // PkgData reads return 405 even though Replace accepts its URI.
                nStatusCode = 405;
            } else {
                nStatusCode = 500;
            }
        }
        
        return nStatusCode;
    }

    private void saveFumoProfile() {
        if (mFumoProfile != null) {
            FumoProfileStore.saveFumoProfile(mFumoProfile);
        }
    }

    /**
     * Writes one profile field: empty or null data returns 415, a non-printable character returns
     * 500, and a read-only or unknown node returns 405 or 500.
     */
    private int updateFumoProfileData(DmCmdRecordInfoData recordInfoData) {
        int nStatusCode = 500;
        if (recordInfoData == null || mFumoProfile == null) {
            return nStatusCode;
        }
        if (recordInfoData.mAucData != null && recordInfoData.mAucData.length() > 0) {
            String aucdata = recordInfoData.mAucData;
            String mURI = recordInfoData.mURI;

            nStatusCode = validateASCI(aucdata);
            if (nStatusCode == 200) {
                // Both PkgURL nodes share the single profile URL, so writing either one changes
                // what both return.
                if ("./FUMO/FUMO-1/DownloadAndUpdate/PkgURL".equals(mURI)
                        || "./FUMO/FUMO-1/Download/PkgURL".equals(mURI)) {
                    mFumoProfile.setPkgUrl(aucdata);
                } else if ("./FUMO/FUMO-1/PkgVersion".equals(mURI)) {
                    mFumoProfile.setPkgVersion(aucdata);
                } else if ("./FUMO/FUMO-1/PkgName".equals(mURI)) {
                    mFumoProfile.setPkgName(aucdata);
                }else if("./FUMO/FUMO-1/Download".equals(mURI)){
                    nStatusCode = 405;
                }else if("./FUMO/FUMO-1/Update".equals(mURI)){
                    nStatusCode = 405;
                }else if("./FUMO/FUMO-1/DownloadAndUpdate".equals(mURI)){
                    nStatusCode = 405;
                }else if("./FUMO/FUMO-1/State".equals(mURI)){
                    nStatusCode = 405;
                } else{
                    // Update/PkgData passes the URI list in replaceCmd but has no field here, so
                    // it ends with 500.
                    nStatusCode = 500;
                }         
            }
        } else{
            nStatusCode = 415;
        }
        
        return nStatusCode;
    }

    /**
     * Accepts only printable ASCII, codes 32 to 126; for example, "v1.0" passes while a tab or an
     * accented letter fails. An empty string would pass, but updateFumoProfileData never sends
     * one.
     */
    private int validateASCI(String aucdata) {
        if (aucdata != null) {
            for (int count = 0; count < aucdata.length(); count++) {
                if (aucdata.charAt(count) < ' ' || aucdata.charAt(count) >= 127) {
                    return 500;
                }

            }
        } else {
            return 500;
        }
        return 200;
    }

}
