/*
 * Keeps the ./DMAcc management subtree as a list of AccProfile records loaded from ProfileStore,
 * and serves add, get, replace and delete commands against it. Each command first runs
 * dmAccParseURI, which resolves the URI into a node code in mAccNode and a profile position in
 * mIndex. The add, update, get and delete helpers then switch on that code to touch the matching
 * AccProfile fields, after validateNodeData has checked any new value. startSession loads the
 * list, commands edit it in memory and flag changed profiles, and endSession writes it back once
 * before dropping it. The compare methods send profile URIs and subtrees to a native tree through
 * DmNodeOperationInterface, and AAuthData values are stored Base64 encoded by a local encoder.
 */
package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.dmclient.app.data.DmCmdRecordInfoData;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.dmclient.datastorage.AccProfile;
import com.lge.adsuclient.dmclient.datastorage.ProfileStore;
import com.lge.adsuclient.jni.app.DmNodeOperationInterface;
import com.lge.adsuclient.jni.app.data.AppAddNotify;
import com.lge.adsuclient.jni.app.data.CmdInfo;
import com.lge.adsuclient.util.Logger;

import java.util.ArrayList;

/**
 * One object, handed out by getInstance, serves every command, so the session list and the
 * per-command fields persist between calls; each public command overwrites mAccNode and mIndex
 * through dmAccParseURI, and the private helpers read those fields as that parse left them.
 */
public class DmDMAcc extends DmCmdProcess {

    private static final String TAG = DmDMAcc.class.getSimpleName();

    /**
     * Lookup table for encode: the character at index n is the output for a 6-bit group of value
     * n, and the 0x3f masks in encode keep n between 0 and 63.
     */
    private static final String ENCODE_TABLE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

    /**
     * Created on the first getInstance call and never cleared in this class.
     */
    private static DmDMAcc sInstance = null;

    /**
     * Profiles for the current session, loaded by startSession and set to null by endSession;
     * mIndex addresses one element. A profile with a null accGuid counts as a free slot that
     * getDmAccNodeIndex offers to the next new GUID.
     */
    private ArrayList<AccProfile> mListDmProfile = null;
    /**
     * Notification list built by createAppAddNotify for one profile and handed to the native tree
     * by beginCompareAndAdd, which clears it after a successful send.
     */
    private AppAddNotify[] mAppAddNotify = null;
    /**
     * Node code found by the last parse: 0 means nothing resolved, 1 to 29 name positions under a
     * GUID as listed in the switch comments, and 30 is Ext. Server AppAuth leaves use the client
     * code plus 6, so 19 to 23 pair with 25 to 29.
     */
    private int mAccNode = 0;
    /**
     * GUID segment from the last parse, reset to null at the start of each dmAccParseURI.
     */
    private String mParentURI = null;
    /**
     * Profile position from getDmAccNodeIndex; -1 before a lookup or after a failed one, and equal
     * to the list size when a new profile must be appended.
     */
    private int mIndex = -1;
    /**
     * Native node interface, created on first use by dm_checkNodeInTree or dm_notifyMOChange and
     * then reused by both.
     */
    private DmNodeOperationInterface mDmAccNodeOperation = null;

    /**
     * Writes one add command into the profile field chosen by mAccNode and records in
     * data.mAccessType the access string that addCmd hands back to the caller. Returns 200, 405
     * when a single-child interior node already has its child, or 500 for a node code it does not
     * handle. The value has already passed validateNodeData in addDmAccTree.
     */
    private int addDmAccProfile(String accessType, long dataLength, AccProfile mProfile,
            DmCmdRecordInfoData data) {
        // Starts at 200 so each case only has to change it on refusal.
        int status = 200;

        switch (mAccNode) {
            // For the GUID node accessType is the last URI segment, so this stores the new GUID;
            // access string 13 is used only here.
            case 1: /* DMAcc/GUID */
                mProfile.accGuid = accessType;
                // The access strings set per node are 13 for the GUID root, 5 for interior nodes,
                // 3 for plain leaves and 2 for the AAuthSecret and AAuthData leaves.
                data.mAccessType = Integer.toString(13);
                break;
            case 2: /* DMAcc/GUID/AppID */
                mProfile.appId = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 3: /* DMAcc/GUID/ServerID */
                mProfile.serverId = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 4: /* DMAcc/GUID/Name */
                mProfile.name = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 5: /* DMAcc/GUID/PrefConRef */
                mProfile.prefConRef = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            // Interior parents such as ToConRef, AppAddr, Port and AppAuth store nothing;
            // createAppAddNotify infers them from the child placeholder fields.
            case 6: /* DMAcc/GUID/ToConRef */
                data.mAccessType = Integer.toString(5);
                break;
            case 7: /* DMAcc/GUID/ToConRef/Segment */
                // ToConRef holds one Segment: the first add stores its name in conRefPh, and later
                // Segment adds under the same profile are refused until a delete clears conRefPh.
                if (mProfile.conRefPh == null) {
                    mProfile.conRefPh = accessType;
                    data.mAccessType = Integer.toString(5);
                } else {
                    /* Deny Permission */
                    status = 405;
                }
                break;
            case 8: /* DMAcc/GUID/ToConRef/Segment/ConRef */
                mProfile.conRef = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 9: /* DMAcc/GUID/AppAddr */
                data.mAccessType = Integer.toString(5);
                break;
            case 10: /* DMAcc/GUID/AppAddr/AddrID */
                // Same single-child rule as Segment, applied to the AppAddr child name kept in
                // addrPh.
                if (mProfile.addrPh == null) {
                    mProfile.addrPh = accessType;
                    data.mAccessType = Integer.toString(5);
                } else {
                    /* Deny Permission */
                    status = 405;
                }
                break;
            case 11: /* DMAcc/GUID/AppAddr/AddrID/Addr */
                mProfile.addr = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 12: /* DMAcc/GUID/AppAddr/AddrID/AddrType */
                mProfile.addrType = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 13: /* DMAcc/GUID/AppAddr/AddrID/Port */
                data.mAccessType = Integer.toString(5);
                break;
            case 14: /* DMAcc/GUID/AppAddr/AddrID/Port/PortID */
                // Same single-child rule again, for the Port child name kept in portPh.
                if (mProfile.portPh == null) {
                    mProfile.portPh = accessType;
                    data.mAccessType = Integer.toString(5);
                } else {
                    /* Deny Permission */
                    status = 405;
                }
                break;
            case 15:
                /* DMAcc/GUID/AppAddr/AddrID/Port/PortID/PortNbr */
                mProfile.portNbr = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 16: /* DMAcc/GUID/AAuthPref */
                mProfile.aAuthPref = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 17: /* DMAcc/GUID/AppAuth */
                data.mAccessType = Integer.toString(5);
                break;
            case 18: /* DMAcc/GUID/AppAuth/Client */
                // AppAuth accepts two children: the first name added becomes the client slot
                // (clAuthPh) and the second the server slot (srAuthPh), whatever their names, and
                // a third is refused. saveDmAccProfile may later swap the slots according to their
                // AAuthLevel values.
                if (mProfile.clAuthPh == null) {
                    mProfile.clAuthPh = accessType;
                    data.mAccessType = Integer.toString(5);
                } else if (mProfile.srAuthPh == null) {
                    mProfile.srAuthPh = accessType;
                    data.mAccessType = Integer.toString(5);
                } else {
                    /* Deny Permission */
                    status = 405;
                }
                break;
            case 19:
                /* DMAcc/GUID/AppAuth/Client/AAuthLevel */
                mProfile.clAuthLevel = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 20: /* DMAcc/GUID/AppAuth/Client/AAuthType */
                mProfile.clAuthType = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 21: /* DMAcc/GUID/AppAuth/Client/AAuthName */
                mProfile.clAuthName = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 22:
                /* DMAcc/GUID/AppAuth/Client/AAuthSecret */
                mProfile.clAuthPwd = accessType;
                data.mAccessType = Integer.toString(2);
                break;
            case 23:
                /* DMAcc/GUID/AppAuth/Client/AAuthData */
                mProfile.clAuthData = getEncodedNonce(119, dataLength, accessType);
                data.mAccessType = Integer.toString(2);
                break;
            case 25:
                /* DMAcc/GUID/AppAuth/Server/AAuthLevel */
                mProfile.srAuthLevel = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 26: /* DMAcc/GUID/AppAuth/Server/AAuthType */
                mProfile.srAuthType = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 27: /* DMAcc/GUID/AppAuth/Server/AAuthName */
                mProfile.srAuthName = accessType;
                data.mAccessType = Integer.toString(3);
                break;
            case 28:
                /* DMAcc/GUID/AppAuth/Server/AAuthSecret */
                mProfile.srAuthPwd = accessType;
                data.mAccessType = Integer.toString(2);
                break;
            case 29:
                /* DMAcc/GUID/AppAuth/Server/AAuthData */
                mProfile.srAuthData = getEncodedNonce(119, dataLength, accessType);
                data.mAccessType = Integer.toString(2);
                break;
            // Reached by node 30 (Ext), so adds under Ext are answered with 500.
            default:
                status = 500;
                break;
        }

        return status;
    }

    /**
     * Resolves the value to store for an add and applies it to the profile at mIndex. Interior
     * nodes use the last URI segment as their value and leaves use the command payload; either way
     * the value is validated, a new profile is appended when mIndex equals the list size, and a
     * successful write marks the profile changed for endSession.
     */
    private int addDmAccTree(DmCmdRecordInfoData data) {
        int status = 500;
        String accessType = null;
        long dataLength = 0;

        if ((data == null) || (data.mURI == null)) {
            return status;
        }

        /* Interior nodes take their value from the last URI segment */
        if ((mAccNode == 1)
                || (mAccNode == 6)
                || (mAccNode == 7)
                || (mAccNode == 9)
                || (mAccNode == 10)
                || (mAccNode == 13)
                || (mAccNode == 14)
                || (mAccNode == 17)
                || (mAccNode == 18)
                || (mAccNode == 30)) {
            // Example: for ./DMAcc/G1/AppAuth/Cli the text after the last slash is Cli, with
            // length 3, which becomes the client placeholder name.
            int pos = data.mURI.lastIndexOf('/');

            if (pos == -1) {
                return status;
            }

            pos++;
            accessType = data.mURI.substring(pos);

            if (accessType == null) {
                status = 420;
                return status;
            }

            dataLength = accessType.length();
        } else {
            // Leaves need a payload; a missing one is answered with 415 before anything is
            // touched.
            if (data.mAucData == null) {
                status = 415;
                return status;
            }

            accessType = data.mAucData;
            dataLength = data.mDataLength;
        }

        status = validateNodeData(accessType);

        if (status == 200) {
            // Only a GUID add can get here with mIndex equal to the size, because deeper URIs
            // require an existing profile during parsing; the fresh AccProfile fills that new
            // position.
            if (mListDmProfile.size() == mIndex) {
                AccProfile mProfile = new AccProfile();
                mListDmProfile.add(mProfile);
            }

            // When mIndex points at a free slot, this reuses that profile object, and the GUID add
            // overwrites its accGuid.
            AccProfile mProfile = mListDmProfile.get(mIndex);

            status = addDmAccProfile(accessType, dataLength, mProfile, data);

            if (status == 200) {
                // The changed flag is what endSession looks for before saving the list.
                mProfile.changed = true;
                mListDmProfile.set(mIndex, mProfile);
            }
        }

        return status;
    }

    /**
     * Returns true, meaning a mismatch, only for the AAuthData leaves 23 and 29 when the format is
     * neither 119 nor 118; for any other node it returns false and leaves the decision to the
     * other checks.
     */
    private boolean checkBinB64Format(int format) {
        boolean check = false;

        if ((mAccNode == 23) || (mAccNode == 29)) {
            if ((format != 119) && (format != 118)) {
                check = true;
            }
        }

        return check;
    }

    /**
     * Returns true when one of the listed character leaves is added with a format other than 121,
     * which getCmd reports as chr. Nodes outside the list give false.
     */
    private boolean checkChrFormat(int format) {
        boolean check = false;

        if ((mAccNode == 2)
                || (mAccNode == 3)
                || (mAccNode == 4)
                || (mAccNode == 5)
                || (mAccNode == 8)
                || (mAccNode == 11)
                || (mAccNode == 12)
                || (mAccNode == 15)
                || (mAccNode == 16)
                || (mAccNode == 19)
                || (mAccNode == 20)
                || (mAccNode == 21)
                || (mAccNode == 22)) {
            if (format != 121) {
                check = true;
            }
        }

        return check;
    }

    /**
     * Returns true when an interior node is added with a format other than 147; leaves and node 30
     * give false here.
     */
    private boolean checkNodeFormat(int format) {
        boolean check = false;

        if ((mAccNode == 1)
                || (mAccNode == 6)
                || (mAccNode == 7)
                || (mAccNode == 9)
                || (mAccNode == 10)
                || (mAccNode == 13)
                || (mAccNode == 14)
                || (mAccNode == 17)
                || (mAccNode == 18)) {
            if (format != 147) {
                check = true;
            }
        }

        return check;
    }

    /**
     * Builds mAppAddNotify, the node list for one profile that beginCompareAndAdd sends to the
     * native tree, from the profile's non-null fields. Every URI starts with ./DMAcc/ plus
     * accGuid, and child names come from the stored placeholders rather than fixed words, so
     * ./DMAcc/G1/AppAuth/Cli is produced when clAuthPh is Cli.
     */
    private void createAppAddNotify(AccProfile mProfile) {
        /* DMAcc/GUID */
        int notifyIndex = 0;
        // Entries are written parent before child. An interior parent such as ToConRef, AppAddr,
        // Port or AppAuth is emitted only when the id below it is set, so the list never names a
        // parent without a child. Interior entries use access "5" with format 147, and leaves use
        // access "3" with format 121, except AAuthSecret and AAuthData, which use access "2".
        String strURI = "./DMAcc/" + mProfile.accGuid;
        // 29 slots is exactly the count when every field is set: 1 root, 4 top leaves, 3 for
        // ToConRef, 7 for AppAddr, 1 AAuthPref and 13 for AppAuth (the parent plus 6 each for
        // client and server). Unused trailing slots stay null.
        mAppAddNotify = new AppAddNotify[29];
        mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
        notifyIndex++;

        /* DMAcc/GUID/AppID */
        if (mProfile.appId != null) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/AppID";
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
            notifyIndex++;
        }

        /* DMAcc/GUID/ServerID */
        if (mProfile.serverId != null) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/ServerID";
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
            notifyIndex++;
        }

        /* DMAcc/GUID/Name */
        if (mProfile.name != null) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/Name";
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
            notifyIndex++;
        }

        /* DMAcc/GUID/PrefConRef */
        if (mProfile.prefConRef != null) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/PrefConRef";
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
            notifyIndex++;
        }

        /* DMAcc/GUID/ToConRef */
        if (mProfile.conRefPh != null) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/ToConRef";
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
            notifyIndex++;
        }

        /* DMAcc/GUID/ToConRef/Segment */
        if (mProfile.conRefPh != null) {
            // The Segment entry is named by the stored conRefPh, so it appears only together with
            // its ToConRef parent above.
            strURI = "./DMAcc/" + mProfile.accGuid + "/ToConRef/" + mProfile.conRefPh;
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
            notifyIndex++;

            /* DMAcc/GUID/ToConRef/Segment/ConRef */
            if (mProfile.conRef != null) {
                strURI = "./DMAcc/" + mProfile.accGuid + "/ToConRef/"
                        + mProfile.conRefPh + "/ConRef";
                mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                notifyIndex++;
            }
        }

        /* DMAcc/GUID/AppAddr */
        if (mProfile.addrPh != null) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/AppAddr";
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
            notifyIndex++;
        }

        /* DMAcc/GUID/AppAddr/AddrID */
        if (mProfile.addrPh != null) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/AppAddr/" + mProfile.addrPh;
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
            notifyIndex++;

            /* DMAcc/GUID/AppAddr/AddrID/Addr */
            if (mProfile.addr != null) {
                strURI = "./DMAcc/" + mProfile.accGuid + "/AppAddr/" + mProfile.addrPh + "/Addr";
                mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                notifyIndex++;
            }

            /* DMAcc/GUID/AppAddr/AddrID/AddrType */
            if (mProfile.addrType != null) {
                strURI = "./DMAcc/" + mProfile.accGuid + "/AppAddr/" + mProfile.addrPh + "/AddrType";
                mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                notifyIndex++;
            }

            /* DMAcc/GUID/AppAddr/AddrID/Port */
            if (mProfile.portPh != null) {
                strURI = "./DMAcc/" + mProfile.accGuid + "/AppAddr/" + mProfile.addrPh + "/Port";
                mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
                notifyIndex++;
            }

            /* DMAcc/GUID/AppAddr/AddrID/Port/PortID */
            if (mProfile.portPh != null) {
                strURI = "./DMAcc/" + mProfile.accGuid + "/AppAddr/" + mProfile.addrPh
                        + "/Port/" + mProfile.portPh;
                mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
                notifyIndex++;

                /* DMAcc/GUID/AppAddr/AddrID/Port/PortID/PortNbr */
                if (mProfile.portNbr != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAddr/"
                            + mProfile.addrPh + "/Port/"
                            + mProfile.portPh + "/PortNbr";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                    notifyIndex++;
                }
            }
        }

        /* DMAcc/GUID/AAuthPref */
        if (mProfile.aAuthPref != null) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/AAuthPref";
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
            notifyIndex++;
        }

        /* DMAcc/GUID/AppAuth */
        if ((mProfile.clAuthPh != null) || (mProfile.srAuthPh != null)) {
            strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth";
            mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
            notifyIndex++;

            /* DMAcc/GUID/AppAuth/Client */
            if (mProfile.clAuthPh != null) {
                strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.clAuthPh;
                mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
                notifyIndex++;

                /* DMAcc/GUID/AppAuth/Client/AAuthLevel */
                if (mProfile.clAuthLevel != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.clAuthPh
                            + "/AAuthLevel";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                    notifyIndex++;
                }

                /* DMAcc/GUID/AppAuth/Client/AAuthType */
                if (mProfile.clAuthType != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.clAuthPh
                            + "/AAuthType";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                    notifyIndex++;
                }

                /* DMAcc/GUID/AppAuth/Client/AAuthName */
                if (mProfile.clAuthName != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.clAuthPh
                            + "/AAuthName";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                    notifyIndex++;
                }

                /* DMAcc/GUID/AppAuth/Client/AAuthSecret */
                if (mProfile.clAuthPwd != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.clAuthPh
                            + "/AAuthSecret";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(2), 121);
                    notifyIndex++;
                }

                /* DMAcc/GUID/AppAuth/Client/AAuthData */
                if (mProfile.clAuthData != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.clAuthPh
                            + "/AAuthData";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(2), 121);
                    notifyIndex++;
                }
            }

            /* DMAcc/GUID/AppAuth/Server */
            if (mProfile.srAuthPh != null) {
                strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.srAuthPh;
                mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(5), 147);
                notifyIndex++;

                /* DMAcc/GUID/AppAuth/Server/AAuthLevel */
                if (mProfile.srAuthLevel != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.srAuthPh
                            + "/AAuthLevel";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                    notifyIndex++;
                }

                /* DMAcc/GUID/AppAuth/Server/AAuthType */
                if (mProfile.srAuthType != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.srAuthPh
                            + "/AAuthType";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                    notifyIndex++;
                }

                /* DMAcc/GUID/AppAuth/Server/AAuthName */
                if (mProfile.srAuthName != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.srAuthPh
                            + "/AAuthName";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(3), 121);
                    notifyIndex++;
                }

                /* DMAcc/GUID/AppAuth/Server/AAuthSecret */
                if (mProfile.srAuthPwd != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.srAuthPh
                            + "/AAuthSecret";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(2), 121);
                    notifyIndex++;
                }

                /* DMAcc/GUID/AppAuth/Server/AAuthData */
                if (mProfile.srAuthData != null) {
                    strURI = "./DMAcc/" + mProfile.accGuid + "/AppAuth/" + mProfile.srAuthPh
                            + "/AAuthData";
                    mAppAddNotify[notifyIndex] = new AppAddNotify(strURI, Integer.toString(2), 121);
                    notifyIndex++;
                }
            }
        }
    }

    /**
     * Clears the profile fields for the node in mAccNode; clearing an interior node also clears
     * every field below it, as in the AppAddr and AppAuth cases. data is the command URI, used
     * only by node 18 to tell which AppAuth child is meant; a null URI gives 500 before anything
     * changes.
     */
    private int deleteDmAccProfile(AccProfile mProfile, String data) {
        int status = 200;

        if (data == null) {
            status = 500;
            return status;
        }

        switch (mAccNode) {
            case 1: /* DMAcc/GUID */
                if (mProfile.accGuid != null) {
                    // Node 1 removes the stored record at once through ProfileStore and then nulls
                    // accGuid, which makes deleteDmAccTree drop the profile from the list.
                    ProfileStore.deleteByAccGuid(mProfile.accGuid);
                    mProfile.accGuid = null;
                }
                break;
            case 2: /* DMAcc/GUID/AppID */
                mProfile.appId = null;
                break;
            case 3: /* DMAcc/GUID/ServerID */
                mProfile.serverId = null;
                break;
            case 4: /* DMAcc/GUID/Name */
                mProfile.name = null;
                break;
            case 5: /* DMAcc/GUID/PrefConRef */
                mProfile.prefConRef = null;
                break;
            // ToConRef and its Segment clear the same two fields, since ToConRef holds a single
            // Segment.
            case 6: /* DMAcc/GUID/ToConRef */
                mProfile.conRefPh = null;
                mProfile.conRef = null;
                break;
            case 7: /* DMAcc/GUID/ToConRef/Segment */
                mProfile.conRefPh = null;
                mProfile.conRef = null;
                break;
            case 8: /* DMAcc/GUID/ToConRef/Segment/ConRef */
                mProfile.conRef = null;
                break;
            case 9: /* DMAcc/GUID/AppAddr */
                // AppAddr and its AddrID likewise clear the whole address branch, Port included.
                mProfile.addrPh = null;
                mProfile.addr = null;
                mProfile.addrType = null;
                mProfile.portPh = null;
                mProfile.portNbr = null;
                break;
            case 10:
                /* DMAcc/GUID/AppAddr/AddrID */
                mProfile.addrPh = null;
                mProfile.addr = null;
                mProfile.addrType = null;
                mProfile.portPh = null;
                mProfile.portNbr = null;
                break;
            case 11: /* DMAcc/GUID/AppAddr/AddrID/Addr */
                mProfile.addr = null;
                break;
            case 12: /* DMAcc/GUID/AppAddr/AddrID/AddrType */
                mProfile.addrType = null;
                break;
            case 13: /* DMAcc/GUID/AppAddr/AddrID/Port */
                mProfile.portPh = null;
                mProfile.portNbr = null;
                break;
            case 14:
                /* DMAcc/GUID/AppAddr/AddrID/Port/PortID */
                mProfile.portPh = null;
                mProfile.portNbr = null;
                break;
            case 15:
                /* DMAcc/GUID/AppAddr/AddrID/Port/PortID/PortNbr */
                mProfile.portNbr = null;
                break;
            case 16: /* DMAcc/GUID/AAuthPref */
                mProfile.aAuthPref = null;
                break;
            case 17: /* DMAcc/GUID/AppAuth */
                // Deleting AppAuth empties both the client and the server slot.
                mProfile.clAuthPh = null;
                mProfile.clAuthLevel = null;
                mProfile.clAuthType = null;
                mProfile.clAuthName = null;
                mProfile.clAuthPwd = null;
                mProfile.clAuthData = null;
                mProfile.srAuthPh = null;
                mProfile.srAuthLevel = null;
                mProfile.srAuthType = null;
                mProfile.srAuthName = null;
                mProfile.srAuthPwd = null;
                mProfile.srAuthData = null;
                break;
            case 18: /* DMAcc/GUID/AppAuth/Client */
                // Example: deleting ./DMAcc/G1/AppAuth/Srv compares Srv with clAuthPh first and
                // then with srAuthPh, and clears only the matching slot; a name matching neither
                // changes nothing while status stays 200.
                if (data.lastIndexOf('/') > 0) {
                    String strUri = data.substring(data.lastIndexOf('/') + 1);
                    if ((mProfile.clAuthPh != null) && (mProfile.clAuthPh.equals(strUri))) {
                        mProfile.clAuthPh = null;
                        mProfile.clAuthLevel = null;
                        mProfile.clAuthType = null;
                        mProfile.clAuthName = null;
                        mProfile.clAuthPwd = null;
                        mProfile.clAuthData = null;
                    } else if ((mProfile.srAuthPh != null) && (mProfile.srAuthPh.equals(strUri))) {
                        mProfile.srAuthPh = null;
                        mProfile.srAuthLevel = null;
                        mProfile.srAuthType = null;
                        mProfile.srAuthName = null;
                        mProfile.srAuthPwd = null;
                        mProfile.srAuthData = null;
                    }
                }
                break;
            case 19:
                /* DMAcc/GUID/AppAuth/Client/AAuthLevel */
                mProfile.clAuthLevel = null;
                break;
            case 20:
                /* DMAcc/GUID/AppAuth/Client/AAuthType */
                mProfile.clAuthType = null;
                break;
            case 21:
                /* DMAcc/GUID/AppAuth/Client/AAuthName */
                mProfile.clAuthName = null;
                break;
            case 22:
                /* DMAcc/GUID/AppAuth/Client/AAuthSecret */
                mProfile.clAuthPwd = null;
                break;
            case 23: /* DMAcc/GUID/AppAuth/Client/AAuthData */
                mProfile.clAuthData = null;
                break;
            case 25:
                /* DMAcc/GUID/AppAuth/Server/AAuthLevel */
                mProfile.srAuthLevel = null;
                break;
            case 26:
                /* DMAcc/GUID/AppAuth/Server/AAuthType */
                mProfile.srAuthType = null;
                break;
            case 27:
                /* DMAcc/GUID/AppAuth/Server/AAuthName */
                mProfile.srAuthName = null;
                break;
            case 28:
                /* DMAcc/GUID/AppAuth/Server/AAuthSecret */
                mProfile.srAuthPwd = null;
                break;
            case 29:
                /* DMAcc/GUID/AppAuth/Server/AAuthData */
                mProfile.srAuthData = null;
                break;
            default:
                status = 500;
                break;
        }

        return status;
    }

    /**
     * Applies a delete to the profile at mIndex. An mIndex at or beyond the list size gives 500
     * without touching the list.
     */
    private int deleteDmAccTree(String data) {
        int status = 500;

        if (mListDmProfile.size() <= mIndex) {
            status = 500;
            return status;
        }

        AccProfile mProfile = mListDmProfile.get(mIndex);

        status = deleteDmAccProfile(mProfile, data);

        // Deleting the GUID node clears accGuid, which removes the profile from the list; its
        // stored copy was already deleted through ProfileStore. Later profiles shift down one
        // position, which is harmless because every parse recomputes mIndex.
        if (mProfile.accGuid == null) {
            mListDmProfile.remove(mIndex);
        } else if (status == 200) {
            mProfile.changed = true;
            mListDmProfile.set(mIndex, mProfile);
        }

        return status;
    }

    /**
     * Splits a ./DMAcc URI into segments and sets mAccNode, mParentURI and mIndex; the segment
     * count picks the dmAccParseURINode helper. Returns 200 when the node and its profile exist;
     * for a bare GUID URI the lookup status passes through, so 404 means a new GUID, and with
     * bCheckGuid an existing GUID gives 418.
     */
    private int dmAccParseURI(String strUri, boolean bCheckGuid) {
        int status = 500;
        String[] strArryURI = null;

        // Cleared first so a failed parse leaves mAccNode at 0, which addCmd and the switches
        // treat as no node.
        mAccNode = 0;
        mParentURI = null;

        if (strUri == null) {
            return status;
        }

        try {
            // Drops the first eight characters, the length of ./DMAcc plus the slash, without
            // comparing them. Example: ./DMAcc/G1/AppID leaves G1/AppID, split into G1 and AppID;
            // a URI shorter than eight characters throws here and is answered with 500.
            String strURI = strUri.substring("./DMAcc".length() + 1);
            strArryURI = strURI.split("/");
        } catch (Exception e) {
            Logger.log(TAG, 3,
                    "Exception. Message is " + e.getMessage());
            return status;
        }

        if (strArryURI == null || strArryURI.length <= 0) {
            return status;
        }

        // DMAcc/GUID
        mParentURI = strArryURI[0];
        // The GUID lookup runs before the count check so mIndex is set for every path below,
        // including the node helpers that read the profile at mIndex.
        status = getDmAccNodeIndex(mParentURI);

        if (strArryURI.length == 1) { /* DMAcc/GUID */
            status = dmAccParseURINode1(strArryURI, status, bCheckGuid);
            return status;
        }

        // Any URI deeper than the GUID needs a matching profile; a 404 from the lookup is turned
        // into 500 here.
        if (status != 200) {
            status = 500;
            return status;
        }

        if (strArryURI.length == 2) { /* DMAcc/GUID/xxx */
            status = dmAccParseURINode2(strArryURI);
            return status;
        } else if (strArryURI.length == 3) { /* DMAcc/GUID/xxx/xxx */
            status = dmAccParseURINode3(strArryURI);
            return status;
        } else if (strArryURI.length == 4) { /* DMAcc/GUID/xxx/AddrID(xxx)/xxx */
            status = dmAccParseURINode4(strArryURI);
            return status;
        } else if (strArryURI.length == 5) { /* DMAcc/GUID/AppAddr/AddrID(xxx)/Port(xxx) */
            status = dmAccParseURINode5(strArryURI);
            return status;
        } else if (strArryURI.length == 6) { /* DMAcc/GUID/AppAddr/AddrID(xxx)/Port(xxx)/xxx */
            status = dmAccParseURINode6(strArryURI);
            return status;
        }

        // Seven or more segments fall through with the lookup status while mAccNode stays 0.
        return status;
    }

    /**
     * Sets node 1 for a non-empty GUID segment. The incoming status is kept, so 404 survives for a
     * new GUID, and 200 becomes 418 when bCheckGuid asks to reject an existing one; an empty
     * segment gives node 0 and 500.
     */
    private int dmAccParseURINode1(String[] strArryURI, int status, boolean bCheckGuid) {
        if (status != 500) {
            if (strArryURI[0].length() > 0) { // DMAcc/GUID
                mAccNode = 1;
                if (status == 200) {
                    if (bCheckGuid) {
                        status = 418;
                    }
                }
            } else { // DMAcc/
                mAccNode = 0;
                status = 500;
            }
        }

        return status;
    }

    /**
     * Maps the fixed child name under a GUID to its node code; an empty or unknown name gives 500.
     * Example: ./DMAcc/G1/AppAuth yields node 17.
     */
    private int dmAccParseURINode2(String[] strArryURI) {
        int status = 500;

        if (strArryURI[1].length() > 0) {
            if ("AppID".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/AppID) */
                mAccNode = 2;
            } else if ("ServerID".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/ServerID) */
                mAccNode = 3;
            } else if ("Name".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/Name) */
                mAccNode = 4;
            } else if ("PrefConRef".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/PrefConRef) */
                mAccNode = 5;
            } else if ("ToConRef".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/ToConRef) */
                mAccNode = 6;
            } else if ("AppAddr".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/AppAddr) */
                mAccNode = 9;
            } else if ("AAuthPref".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/AAuthPref) */
                mAccNode = 16;
            } else if ("AppAuth".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/AppAuth) */
                mAccNode = 17;
            } else if ("Ext".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/Ext) */
                mAccNode = 30;
            } else {
                mAccNode = 0;
                status = 500;
                return status;
            }

            status = 200;
            return status;
        }

        return status;
    }

    /**
     * Third-level names are free: any non-empty child name under ToConRef, AppAddr or AppAuth is
     * accepted here, and the add path refuses it only when the matching slot is already taken.
     */
    private int dmAccParseURINode3(String[] strArryURI) {
        int status = 500;

        if (strArryURI[2].length() > 0) {
            if ("ToConRef".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/ToConRef/Segment) */
                mAccNode = 7;
            } else if ("AppAddr".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/AppAddr/AddrID) */
                mAccNode = 10;
            } else if ("AppAuth".equals(strArryURI[1])) {
                /* AccNode = (DMAcc/GUID/AppAuth/Client) */
                mAccNode = 18;
            } else {
                mAccNode = 0;
                status = 500;
                return status;
            }

            status = 200;
            return status;
        }

        return status;
    }

    /**
     * Resolves a leaf below a named child by matching the third segment against the placeholders
     * stored in the profile at mIndex. Example: with addrPh A1, ./DMAcc/G1/AppAddr/A1/Port gives
     * node 13, while a different name leaves node 0 and returns 500.
     */
    private int dmAccParseURINode4(String[] strArryURI) {
        int status = 500;
        AccProfile mProfile = mListDmProfile.get(mIndex);

        if ((strArryURI[3].length() > 0) && (strArryURI[2].length() > 0) && (mProfile != null)) {
            mAccNode = 0;

            if ((strArryURI[3].equals("ConRef"))
                    && (strArryURI[2].equals(mProfile.conRefPh))) {
                /* AccNode = (DMAcc/GUID/ToConRef/Segment/ConRef) */
                mAccNode = 8;
            } else if ((strArryURI[3].equals("Addr"))
                    && (strArryURI[2].equals(mProfile.addrPh))) {
                /* AccNode = (DMAcc/GUID/AppAddr/AddrID/Addr) */
                mAccNode = 11;
            } else if ((strArryURI[3].equals("AddrType"))
                    && (strArryURI[2].equals(mProfile.addrPh))) {
                /* AccNode = (DMAcc/GUID/AppAddr/AddrID/AddrType) */
                mAccNode = 12;
            } else if ((strArryURI[3].equals("Port"))
                    && (strArryURI[2].equals(mProfile.addrPh))) {
                /* AccNode = (DMAcc/GUID/AppAddr/AddrID/Port) */
                mAccNode = 13;
            } else if (strArryURI[3].equals("AAuthLevel")) {
                // The client placeholder is tested first; only when it differs is the server
                // placeholder tried, which gives the client code plus 6.
                if (strArryURI[2].equals(mProfile.clAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Client/AAuthLevel) */
                    mAccNode = 19;
                } else if (strArryURI[2].equals(mProfile.srAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Server/AAuthLevel) */
                    mAccNode = 25;
                }
            } else if (strArryURI[3].equals("AAuthType")) {
                if (strArryURI[2].equals(mProfile.clAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Client/AAuthType) */
                    mAccNode = 20;
                } else if (strArryURI[2].equals(mProfile.srAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Server/AAuthType) */
                    mAccNode = 26;
                }
            } else if (strArryURI[3].equals("AAuthName")) {
                if (strArryURI[2].equals(mProfile.clAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Client/AAuthName) */
                    mAccNode = 21;
                } else if (strArryURI[2].equals(mProfile.srAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Server/AAuthName) */
                    mAccNode = 27;
                }
            } else if (strArryURI[3].equals("AAuthSecret")) {
                if (strArryURI[2].equals(mProfile.clAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Client/AAuthSecret) */
                    mAccNode = 22;
                } else if (strArryURI[2].equals(mProfile.srAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Server/AAuthSecret) */
                    mAccNode = 28;
                }
            } else if (strArryURI[3].equals("AAuthData")) {
                if (strArryURI[2].equals(mProfile.clAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Client/AAuthData) */
                    mAccNode = 23;
                } else if (strArryURI[2].equals(mProfile.srAuthPh)) {
                    /* AccNode = (DMAcc/GUID/AppAuth/Server/AAuthData) */
                    mAccNode = 29;
                }
            }

            if (mAccNode == 0) {
                status = 500;
                return status;
            }

            status = 200;
            return status;
        }

        return status;
    }

    /**
     * Accepts a PortID only under the stored AddrID and the fixed name Port; the PortID name
     * itself is free, as for other third-level children.
     */
    private int dmAccParseURINode5(String[] strArryURI) {
        int status = 500;
        AccProfile mProfile = mListDmProfile.get(mIndex);

        if ((strArryURI[4].length() > 0) && (strArryURI[2].length() > 0) && (mProfile != null)) {
            if ((strArryURI[2].equals(mProfile.addrPh)) && ("Port".equals(strArryURI[3]))) {
                /* AccNode = (DMAcc/GUID/AppAddr/AddrID/Port/PortID) */
                mAccNode = 14;
            } else {
                mAccNode = 0;
                status = 500;
                return status;
            }

            status = 200;
            return status;
        }

        return status;
    }

    /**
     * PortNbr resolves only when both the AddrID and the PortID segments match the stored addrPh
     * and portPh. Example: ./DMAcc/G1/AppAddr/A1/Port/P1/PortNbr needs addrPh A1 and portPh P1.
     */
    private int dmAccParseURINode6(String[] strArryURI) {
        int status = 500;
        AccProfile mProfile = mListDmProfile.get(mIndex);

        if ((strArryURI[5].length() > 0) && (strArryURI[4].length() > 0)
                && (strArryURI[2].length() > 0) && (mProfile != null)) {
            if ((strArryURI[2].equals(mProfile.addrPh)) && (strArryURI[4].equals(mProfile.portPh))
                    && (strArryURI[5].equals("PortNbr"))) {
                /* AccNode = (DMAcc/GUID/AppAddr/AddrID/Port/PortID/PortNbr) */
                mAccNode = 15;
            } else {
                mAccNode = 0;
                status = 500;
                return status;
            }

            status = 200;
            return status;
        }

        return status;
    }

    /**
     * Asks the native tree whether strURI exists and returns what dmCheckNodeInTree gives, or 1
     * for a null URI or any caught error. beginCompareAndAdd treats anything but 0 as absent.
     */
    private int dm_checkNodeInTree(String strURI) {
        int status = 1;

        if (strURI == null) {
            return status;
        }

        try {
            // If an earlier load failed, the library load is retried and the flag cleared before
            // the native call; a link error raised by the call is still caught below.
            if (DmClientController.libraryLoadFailed) {
                DmClientController.retryLoadLibrary();
                DmClientController.libraryLoadFailed = false;
            }

            if (mDmAccNodeOperation == null) {
                mDmAccNodeOperation = DmNodeOperationInterface.newInstance();
            }

            status = mDmAccNodeOperation.dmCheckNodeInTree(strURI);
        } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
            Logger.log(TAG, 3,
                    "Exception. Message is " + e.getMessage());
            status = 1;
        } catch (Exception e) {
            Logger.log(TAG, 3,
                    "Exception. Message is " + e.getMessage());
            status = 1;
        }

        return status;
    }

    /**
     * Passes a notification to the native tree with command code iCmd once the argument checks
     * below pass, returning its result, or 1 for failed checks or caught errors. The compare
     * methods use 0 with a node list and 1 with a URI list plus ./DMAcc.
     */
    private int dm_notifyMOChange(AppAddNotify[] inData, String strURI, int iCmd) {
        int status = 1;

        /* Command 0 needs inData, command 1 needs inData and strURI, command 2 needs strURI */
        if (((iCmd != 0) || (inData != null))
                && ((iCmd != 1) || ((inData != null) && (strURI != null)))
                && ((iCmd != 2) || (strURI != null))) {
            try {
                if (DmClientController.libraryLoadFailed) {
                    DmClientController.retryLoadLibrary();
                    DmClientController.libraryLoadFailed = false;
                }

                if (mDmAccNodeOperation == null) {
                    mDmAccNodeOperation = DmNodeOperationInterface.newInstance();
                }

                status = mDmAccNodeOperation.dmNotifyMOChange(inData, strURI, iCmd);
            } catch (UnsatisfiedLinkError | NoClassDefFoundError e) {
                Logger.log(TAG, 3,
                        "Exception. Message is " + e.getMessage());
                status = 1;
            } catch (Exception e) {
                Logger.log(TAG, 3,
                        "Exception. Message is " + e.getMessage());
                status = 1;
            }
        }

        return status;
    }

    /* Base64 encoding, wrapped into lines by splitLines */
    private String encode(String str) {
        // Produces Base64 text for str: its UTF-8 bytes are grouped by three into four table
        // characters, with = padding and a CRLF after each 76-character line via splitLines. An
        // empty string encodes to null because the padded array is empty.
        String binary = null;
        String coded = "";
        String chrb64 = null;
        int param = 0;
        byte[] arrM;
        byte[] arrA;

        if (str == null) {
            return null;
        }

        try {
            binary = str;
            // Falls back to the platform charset if UTF-8 encoding throws.
            arrM = binary.getBytes("UTF-8");
        } catch (Exception e) {
            binary = str;
            arrM = binary.getBytes();
            Logger.log(TAG, 3,
                    "Exception. Message is " + e.getMessage());
        }

        // Number of zero bytes needed to reach a multiple of three. Example: 2 bytes give (3 - 2)
        // % 3 = 1, 4 bytes give 2, and 6 bytes give 0.
        param = (3 - (arrM.length % 3)) % 3;
        arrA = zeroPad(arrM.length + param, arrM);

        if (arrA == null || arrA.length <= 0) {
            return null;
        }

        // Example: the bytes of Man, 77 97 110, combine to 5071214, whose 6-bit groups 19, 22, 5
        // and 46 select T, W, F and u.
        for (int i = 0; i < arrA.length; i += 3) {
            int j = ((arrA[i] & 0xff) << 16) + ((arrA[i + 1] & 0xff) << 8)
                    + (arrA[i + 2] & 0xff);
            coded = coded + ENCODE_TABLE.charAt((j >> 18) & 0x3f)
                    + ENCODE_TABLE.charAt((j >> 12) & 0x3f)
                    + ENCODE_TABLE.charAt((j >> 6) & 0x3f)
                    + ENCODE_TABLE.charAt(j & 0x3f);
        }

        // Replaces the characters that came only from padding bytes with =; for 2 input bytes the
        // last of four characters becomes =.
        chrb64 = coded.substring(0, coded.length() - param) + "==".substring(0, param);

        binary = splitLines(chrb64);

        return binary;
    }

    /**
     * Finds the profile for a GUID segment, keeping the first free slot seen as a fallback.
     */
    private int getDmAccNodeIndex(String parentURI) {
        int index = 0;
        int status = 500;
        boolean bMatch = false;
        AccProfile mProfile = null;
        boolean bEmptyElement = false;
        int emptyIndex = 0;

        // mIndex ends up in one of three states. It is the position of the profile whose accGuid
        // matches (status 200), or the first profile with a null accGuid, which a new GUID can
        // reuse (404), or the list size, meaning a new profile must be appended (404). If the list
        // is null, the exception path leaves mIndex at -1 with 500.
        mIndex = -1;

        if (parentURI == null) {
            return status;
        }

        try {
            // Example: with accGuids A, null and B, looking up C finds no match and the free slot
            // at position 1, so mIndex becomes 1 with 404; looking up B stops at position 2 with
            // 200.
            for (index = 0; index < mListDmProfile.size(); index++) {
                mProfile = mListDmProfile.get(index);

                if ((mProfile != null) && (parentURI.equals(mProfile.accGuid))) {
                    /* Success getting the node index */
                    bMatch = true;
                    break;
                }

                // Only the first free slot is remembered, so a new GUID fills the lowest free
                // position.
                if ((!bEmptyElement) && (mProfile != null) && (mProfile.accGuid == null)) {
                    bEmptyElement = true;
                    emptyIndex = index;
                }
            }

            if (bMatch == true) {
                mIndex = index;
                status = 200;
            } else if (bEmptyElement == true) {
                mIndex = emptyIndex;
                status = 404;
            } else {
                mIndex = index;
                status = 404;
            }
        } catch (Exception e) {
            Logger.log(TAG, 3,
                    "Exception. Message is " + e.getMessage());
            status = 500;
        }

        return status;
    }

    /**
     * Copies the stored value of the leaf in mAccNode into data, with format 119 for the AAuthData
     * leaves and 121 for the rest. Interior and unknown codes give 500, and a leaf whose value was
     * never set gives 204 and leaves data untouched.
     */
    private int getDmAccProfile(AccProfile mProfile, DmCmdRecordInfoData data) {
        int status = 500;
        String aucData = null;
        int format = 0;

        if (data == null) {
            return status;
        }

        switch (mAccNode) {
            case 2: /* DMAcc/GUID/AppID */
                aucData = mProfile.appId;
                format = 121;
                status = 200;
                break;
            case 3: /* DMAcc/GUID/ServerID */
                aucData = mProfile.serverId;
                format = 121;
                status = 200;
                break;
            case 4: /* DMAcc/GUID/Name */
                aucData = mProfile.name;
                format = 121;
                status = 200;
                break;
            case 5: /* DMAcc/GUID/PrefConRef */
                aucData = mProfile.prefConRef;
                format = 121;
                status = 200;
                break;
            case 8: /* DMAcc/GUID/ToConRef/Segment/ConRef */
                aucData = mProfile.conRef;
                format = 121;
                status = 200;
                break;
            case 11: /* DMAcc/GUID/AppAddr/AddrID/Addr */
                aucData = mProfile.addr;
                format = 121;
                status = 200;
                break;
            case 12: /* DMAcc/GUID/AppAddr/AddrID/AddrType */
                aucData = mProfile.addrType;
                format = 121;
                status = 200;
                break;
            case 15:
                /* DMAcc/GUID/AppAddr/AddrID/Port/PortID/PortNbr */
                aucData = mProfile.portNbr;
                format = 121;
                status = 200;
                break;
            case 16: /* DMAcc/GUID/AAuthPref */
                aucData = mProfile.aAuthPref;
                format = 121;
                status = 200;
                break;
            case 19:
                /* DMAcc/GUID/AppAuth/Client/AAuthLevel */
                aucData = mProfile.clAuthLevel;
                format = 121;
                status = 200;
                break;
            case 20:
                /* DMAcc/GUID/AppAuth/Client/AAuthType */
                aucData = mProfile.clAuthType;
                format = 121;
                status = 200;
                break;
            case 21:
                /* DMAcc/GUID/AppAuth/Client/AAuthName */
                aucData = mProfile.clAuthName;
                format = 121;
                status = 200;
                break;
            case 22:
                /* DMAcc/GUID/AppAuth/Client/AAuthSecret */
                aucData = mProfile.clAuthPwd;
                format = 121;
                status = 200;
                break;
            case 23:
                /* DMAcc/GUID/AppAuth/Client/AAuthData */
                aucData = mProfile.clAuthData;
                format = 119;
                status = 200;
                break;
            case 25:
                /* DMAcc/GUID/AppAuth/Server/AAuthLevel */
                aucData = mProfile.srAuthLevel;
                format = 121;
                status = 200;
                break;
            case 26:
                /* DMAcc/GUID/AppAuth/Server/AAuthType */
                aucData = mProfile.srAuthType;
                format = 121;
                status = 200;
                break;
            case 27:
                /* DMAcc/GUID/AppAuth/Server/AAuthName */
                aucData = mProfile.srAuthName;
                format = 121;
                status = 200;
                break;
            case 28:
                /* DMAcc/GUID/AppAuth/Server/AAuthSecret */
                aucData = mProfile.srAuthPwd;
                format = 121;
                status = 200;
                break;
            case 29:
                /* DMAcc/GUID/AppAuth/Server/AAuthData */
                aucData = mProfile.srAuthData;
                format = 119;
                status = 200;
                break;
            default:
                status = 500;
                break;
        }

        if (status == 200) {
            if (aucData != null) {
                data.mFormat = format;
                data.mAucData = aucData;
                // The length is the string length of the stored value, so for AAuthData it counts
                // the Base64 characters, line breaks included.
                data.mDataLength = aucData.length();
            } else {
                status = 204;
            }
        }

        return status;
    }

    /**
     * Fetches data for a get command from the profile at mIndex. Interior nodes answer 200 with
     * data left empty, so getCmd writes nothing for them.
     */
    private int getDmAccTreeData(DmCmdRecordInfoData data) {
        int status = 500;

        /* Interior nodes carry no value */
        if ((mAccNode == 1)
                || (mAccNode == 6)
                || (mAccNode == 7)
                || (mAccNode == 9)
                || (mAccNode == 10)
                || (mAccNode == 13)
                || (mAccNode == 14)
                || (mAccNode == 17)
                || (mAccNode == 18)) {
            status = 200;
            return status;
        }

        // An mIndex at or past the end of the list is answered with 204.
        if (mListDmProfile.size() <= mIndex) {
            status = 204;
            return status;
        }

        AccProfile mProfile = mListDmProfile.get(mIndex);

        status = getDmAccProfile(mProfile, data);

        return status;
    }

    /**
     * Encodes a nonce for storage when format is 121 or 119; any other format, or a null nonce,
     * returns null. Both callers pass 119.
     */
    private String getEncodedNonce(int format, long dataLength, String nonce) {
        String enc64 = null;

        if ((nonce == null) || ((format != 121)
                && (format != 119))) {
            return enc64;
        }

        enc64 = encode(nonce);

        if (enc64 == null) {
            return enc64;
        }

        // Removes the final CRLF added by splitLines, while breaks between lines stay. Example: a
        // 100-byte nonce pads to 102 bytes and 136 characters, split into lines of 76 and 60, and
        // only the CRLF after the 60 is removed.
        enc64 = enc64.trim();

        return enc64;
    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static DmCmdProcess getInstance() {
        if (sInstance == null) {
            sInstance = new DmDMAcc();
        }

        return sInstance;
    }

    /**
     * Loads every stored profile; a null or empty result counts as failure, so startSession fails
     * when nothing is stored.
     */
    private boolean initAccTree() {
        mListDmProfile = ProfileStore.getAllProfiles();

        if (mListDmProfile == null || mListDmProfile.size() == 0) {
            return false;
        }

        return true;
    }

    /**
     * Writes the session list back through ProfileStore, first swapping a profile's client and
     * server slots when its client level is SRVCRED or its server level is CLCRED. Example: a
     * profile whose client slot has SRVCRED and server slot CLCRED matches the first test, and its
     * one swap puts CLCRED in the client slot and SRVCRED in the server slot.
     */
    private void saveDmAccProfile() {
        AccProfile mProfile = null;

        for (int i = 0; i < mListDmProfile.size(); i++) {
            mProfile = mListDmProfile.get(i);

            // Profiles without accGuid are skipped here, but saveProfiles below writes the whole
            // list.
            if ((mProfile != null) && (mProfile.accGuid != null)) {
                /* Keep the client credentials in the first AppAuth slot */
                if ("SRVCRED".equals(mProfile.clAuthLevel)) {
                    swapAuthData(i);
                } else if ("CLCRED".equals(mProfile.srAuthLevel)) {
                    swapAuthData(i);
                }
            }
        }

        ProfileStore.saveProfiles(mListDmProfile);
    }

    /**
     * Appends CRLF after every 76 characters and after the final chunk. Example: 80 characters
     * become 76, CRLF, 4, CRLF; an empty string stays empty.
     */
    private String splitLines(String chrb64) {
        int posX = 0;
        String splited = null;

        if (chrb64 == null) {
            return null;
        }

        splited = "";

        for (posX = 0; posX < chrb64.length();
                posX += 76) {
            splited = splited + chrb64.substring(posX, Math.min(chrb64.length(),
                    posX + 76));
            splited = splited + "\r\n";
        }

        return splited;
    }

    /**
     * Exchanges all six client fields with the six server fields of the profile at index,
     * placeholder names included, so each AppAuth child name moves together with its data.
     */
    private void swapAuthData(int index) {
        AccProfile mProfile = mListDmProfile.get(index);
        String strpClientB = mProfile.clAuthPh;
        String strpClientF = mProfile.clAuthLevel;
        String strpClientG = mProfile.clAuthType;
        String strpClientH = mProfile.clAuthName;
        String strpClientK = mProfile.clAuthPwd;
        String strpClientL = mProfile.clAuthData;
        String strpServerB = mProfile.srAuthPh;
        String strpServerF = mProfile.srAuthLevel;
        String strpServerG = mProfile.srAuthType;
        String strpServerH = mProfile.srAuthName;
        String strpServerK = mProfile.srAuthPwd;
        String strpServerL = mProfile.srAuthData;

        mProfile.srAuthPh = strpClientB;
        mProfile.srAuthLevel = strpClientF;
        mProfile.srAuthType = strpClientG;
        mProfile.srAuthName = strpClientH;
        mProfile.srAuthPwd = strpClientK;
        mProfile.srAuthData = strpClientL;

        mProfile.clAuthPh = strpServerB;
        mProfile.clAuthLevel = strpServerF;
        mProfile.clAuthType = strpServerG;
        mProfile.clAuthName = strpServerH;
        mProfile.clAuthPwd = strpServerK;
        mProfile.clAuthData = strpServerL;

        // The same object is stored back, since the list already holds it.
        mListDmProfile.set(index, mProfile);
    }

    /**
     * Applies a replace to the field for mAccNode without the single-child checks of the add path,
     * so a placeholder name can be replaced directly. Returns 405 for an AppAuth child, 500 for
     * unknown codes, and 200 for the interior parents, which hold nothing to change.
     */
    private int updateDmAccProfile(String accessType, long dataLength, AccProfile mProfile) {
        int status = 200;

        switch (mAccNode) {
            case 1: /* DMAcc/GUID */
                mProfile.accGuid = accessType;
                break;
            case 2: /* DMAcc/GUID/AppID */
                mProfile.appId = accessType;
                break;
            case 3: /* DMAcc/GUID/ServerID */
                mProfile.serverId = accessType;
                break;
            case 4: /* DMAcc/GUID/Name */
                mProfile.name = accessType;
                break;
            case 5: /* DMAcc/GUID/PrefConRef */
                mProfile.prefConRef = accessType;
                break;
            case 7: /* DMAcc/GUID/ToConRef/Segment */
                mProfile.conRefPh = accessType;
                break;
            case 8: /* DMAcc/GUID/ToConRef/Segment/ConRef */
                mProfile.conRef = accessType;
                break;
            case 10: /* DMAcc/GUID/AppAddr/AddrID */
                mProfile.addrPh = accessType;
                break;
            case 11: /* DMAcc/GUID/AppAddr/AddrID/Addr */
                mProfile.addr = accessType;
                break;
            case 12: /* DMAcc/GUID/AppAddr/AddrID/AddrType */
                mProfile.addrType = accessType;
                break;
            case 14: /* DMAcc/GUID/AppAddr/AddrID/Port/PortID */
                mProfile.portPh = accessType;
                break;
            case 15:
                /* DMAcc/GUID/AppAddr/AddrID/Port/PortID/PortNbr */
                mProfile.portNbr = accessType;
                break;
            case 16: /* DMAcc/GUID/AAuthPref */
                mProfile.aAuthPref = accessType;
                break;
            case 18: /* DMAcc/GUID/AppAuth/Client */
                status = 405;
                break;
            case 19:
                /* DMAcc/GUID/AppAuth/Client/AAuthLevel */
                if ("CLCRED".equals(accessType)) {
                    mProfile.clAuthLevel = accessType;
                } else {
                    status = 500;
                }
                break;
            case 20:
                /* DMAcc/GUID/AppAuth/Client/AAuthType */
                mProfile.clAuthType = accessType;
                break;
            case 21:
                /* DMAcc/GUID/AppAuth/Client/AAuthName */
                mProfile.clAuthName = accessType;
                break;
            case 22:
                /* DMAcc/GUID/AppAuth/Client/AAuthSecret */
                mProfile.clAuthPwd = accessType;
                break;
            case 23:
                /* DMAcc/GUID/AppAuth/Client/AAuthData */
                mProfile.clAuthData = getEncodedNonce(119, dataLength, accessType);
                break;
            case 25:
                /* DMAcc/GUID/AppAuth/Server/AAuthLevel */
                if ("SRVCRED".equals(accessType)) {
                    mProfile.srAuthLevel = accessType;
                } else {
                    status = 500;
                }
                break;
            case 26:
                /* DMAcc/GUID/AppAuth/Server/AAuthType */
                mProfile.srAuthType = accessType;
                break;
            case 27:
                /* DMAcc/GUID/AppAuth/Server/AAuthName */
                mProfile.srAuthName = accessType;
                break;
            case 28:
                /* DMAcc/GUID/AppAuth/Server/AAuthSecret */
                mProfile.srAuthPwd = accessType;
                break;
            case 29:
                /* DMAcc/GUID/AppAuth/Server/AAuthData */
                mProfile.srAuthData = getEncodedNonce(119, dataLength, accessType);
                break;
            case 6: /* DMAcc/GUID/ToConRef */
            case 9: /* DMAcc/GUID/AppAddr */
            case 13: /* DMAcc/GUID/AppAddr/AddrID/Port */
            case 17: /* DMAcc/GUID/AppAuth */
                break;
            default:
                status = 500;
                break;
        }

        return status;
    }

    /**
     * Runs a replace on the profile at mIndex: the payload must be present (415 otherwise) and
     * must pass validateNodeData, and a successful write marks the profile changed.
     */
    private int updateDmAccTree(DmCmdRecordInfoData data) {
        int status = 204;
        String accessType = null;
        long dataLength = 0;

        if (mListDmProfile.size() <= mIndex) {
            status = 500;
            return status;
        }

        if (data == null) {
            status = 500;
            return status;
        }

        if (data.mAucData == null) {
            status = 415;
            return status;
        }

        accessType = data.mAucData;
        dataLength = data.mDataLength;
        status = validateNodeData(accessType);

        if (status == 200) {
            AccProfile mProfile = mListDmProfile.get(mIndex);

            status = updateDmAccProfile(accessType, dataLength, mProfile);

            if (status == 200) {
                mProfile.changed = true;
                mListDmProfile.set(mIndex, mProfile);
            }
        }

        return status;
    }

    /**
     * Returns 200 when accessType is one of the listed authentication type names, compared
     * case-sensitively, and 500 otherwise.
     */
    private int validateAuthType(String accessType) {
        int status = 500;

        if (accessType == null) {
            return status;
        }

        if (("DIGEST".equals(accessType))
                || ("BASIC".equals(accessType))
                || ("HMAC".equals(accessType))
                || ("syncml:auth-md5".equals(accessType))
                || ("syncml:auth-basic".equals(accessType))
                || ("syncml:auth-MAC".equals(accessType))
                || ("HTTP-BASIC".equals(accessType))
                || ("HTTP-DIGEST".equals(accessType))
                || ("X509".equals(accessType))
                || ("SECUREID".equals(accessType))
                || ("SAFEWORD".equals(accessType))
                || ("DIGIPASS".equals(accessType))
                || ("TRANSPORT".equals(accessType))) {
            status = 200;
        }

        return status;
    }

    private int validateIPv4Addr(String accessType) {
        int status = 500;

        if (accessType == null) {
            return status;
        }

        String[] splitted = accessType.split("\\.");

        if (splitted == null) {
            return status;
        }

        for (String token : splitted) {
            int part = 0;
            try {
                part = Integer.parseInt(token);
            } catch (Exception e) {
                Logger.log(TAG, 3,
                        "Exception. Message is " + e.getMessage());
                return status;
            }

            if ((part < 0) || (part > 0xff)) {
                return status;
            }

            // The part count is checked inside the loop, after the first part has been parsed.
            if (splitted.length != 4) {
                return status;
            }
        }

        return 200;
    }

    /**
     * Checks a value against the rule for the node in mAccNode and returns 200 or an error status;
     * nodes without a case accept any non-null value. The 414 from validateSegment or
     * validateURIAddr passes through unchanged.
     */
    private int validateNodeData(String accessType) {
        int status = 0;

        if (accessType == null) {
            status = 500;
            return status;
        }

        status = 200;

        switch (mAccNode) {
            case 2: /* DMAcc/GUID/AppID */
                // AppID is accepted only when it is exactly the string w7.
                if (!"w7".equals(accessType)) {
                    status = 500;
                }
                break;
            case 3: /* DMAcc/GUID/ServerID */
                status = validateServerId(accessType);
                if (status != 200) {
                    status = 500;
                }
                break;
            case 5: /* DMAcc/GUID/PrefConRef */
                status = validateSegment(accessType);
                break;
            case 11: /* DMAcc/GUID/AppAddr/AddrID/Addr */
                // An Addr value that fails the dotted IPv4 test gets a second chance as a URI.
                // Example: 10.0.0 fails the IPv4 test but contains only characters validateURIAddr
                // allows, so it is accepted.
                status = validateIPv4Addr(accessType);
                if (status != 200) {
                    status = validateURIAddr(accessType);
                }
                break;
            case 12: /* DMAcc/GUID/AppAddr/AddrID/AddrType */
                if (!"URI".equals(accessType)) {
                    status = 500;
                }
                break;
            case 15:
                /* DMAcc/GUID/AppAddr/AddrID/Port/PortID/PortNbr */
                int iPortNbr = 0;
                try {
                    // Example: 8080 passes, while 0, 70000 and non-numeric text fail, the last
                    // because the parse failure sets 0.
                    iPortNbr = Integer.parseInt(accessType);
                } catch (Exception e) {
                    Logger.log(TAG, 3,
                            "Exception. Message is " + e.getMessage());
                    iPortNbr = 0;
                }

                if ((iPortNbr < 1) || (iPortNbr > 0xffff)) {
                    status = 500;
                }
                break;
            case 16: /* DMAcc/GUID/AAuthPref */
            case 20:
                /* DMAcc/GUID/AppAuth/Client/AAuthType */
            case 26:
                /* DMAcc/GUID/AppAuth/Server/AAuthType */
                status = validateAuthType(accessType);
                if (status != 200) {
                    status = 500;
                }
                break;
            case 19:
                /* DMAcc/GUID/AppAuth/Client/AAuthLevel */
            case 25:
                /* DMAcc/GUID/AppAuth/Server/AAuthLevel */
                if ((!"CLCRED".equals(accessType))
                        && (!"SRVCRED".equals(accessType))) {
                    status = 500;
                }
                break;
            default:
                break;
        }

        return status;
    }

    /**
     * Accepts up to 32 characters from the listed set, giving 414 when longer and 500 at the first
     * other character; an empty string passes.
     */
    private int validateSegment(String accessType) {
        int status = 500;
        int i = 0;

        if (accessType == null) {
            return status;
        }

        if (accessType.length() > 32) {
            status = 414;
            return status;
        }

        // The range from the apostrophe to the full stop covers ' ( ) * + , - and . in ASCII
        // order.
        for (i = 0; i < accessType.length(); i++) {
            if (((accessType.charAt(i) >= 'a') && (accessType.charAt(i) <= 'z'))
                    || ((accessType.charAt(i) >= 'A') && (accessType.charAt(i) <= 'Z'))
                    || ((accessType.charAt(i) >= '0') && (accessType.charAt(i) <= '9'))
                    || ((accessType.charAt(i) >= '\'') && (accessType.charAt(i) <= '.'))
                    || (accessType.charAt(i) == ' ')
                    || (accessType.charAt(i) == '$')
                    || (accessType.charAt(i) == '&')
                    || (accessType.charAt(i) == ':')
                    || (accessType.charAt(i) == '=')
                    || (accessType.charAt(i) == '@')
                    || (accessType.charAt(i) == '_')
                    || (accessType.charAt(i) == '~')) {
                /* Continue to check the next character */
            } else {
                return status;
            }
        }

        status = 200;

        return status;
    }

    /**
     * Rejects a server identifier containing =, +, *, & or a space; any other characters, and an
     * empty string, pass with 200.
     */
    private int validateServerId(String accessType) {
        int status = 500;
        int i = 0;

        if (accessType == null) {
            return status;
        }

        for (i = 0; i < accessType.length(); i++) {
            if (accessType.charAt(i) == '='
                    || (accessType.charAt(i) == '+')
                    || (accessType.charAt(i) == '*')
                    || (accessType.charAt(i) == '&')
                    || (accessType.charAt(i) == ' ')) {
                return status;
            } else {
                /* Continue the loop */
            }
        }

        status = 200;

        return status;
    }
    /**
     * Same approach as validateSegment with a 256-character limit and a slightly different set: !
     * and / are allowed, while a space is not.
     */
    private int validateURIAddr(String accessType) {
        int status = 500;
        int i = 0;

        if (accessType == null) {
            return status;
        }

        if (accessType.length() > 256) {
            status = 414;
            return status;
        }

        for (i = 0; i < accessType.length(); i++) {
            if (((accessType.charAt(i) >= 'a') && (accessType.charAt(i) <= 'z'))
                    || ((accessType.charAt(i) >= 'A') && (accessType.charAt(i) <= 'Z'))
                    || ((accessType.charAt(i) >= '0') && (accessType.charAt(i) <= '9'))
                    || ((accessType.charAt(i) >= '\'') && (accessType.charAt(i) <= '.'))
                    || (accessType.charAt(i) == '!')
                    || (accessType.charAt(i) == '$')
                    || (accessType.charAt(i) == '&')
                    || (accessType.charAt(i) == ':')
                    || (accessType.charAt(i) == '=')
                    || (accessType.charAt(i) == '@')
                    || (accessType.charAt(i) == '_')
                    || (accessType.charAt(i) == '~')
                    || (accessType.charAt(i) == '/')) {
                /* Continue to check the next character */
            } else {
                return status;
            }
        }

        status = 200;

        return status;
    }

    /**
     * Returns a size-byte copy of b whose extra tail is zero, since Java fills new arrays with
     * zeros; size must be at least b.length, which encode ensures.
     */
    private byte[] zeroPad(int size, byte[] b) {
        byte[] binary = null;

        if (b != null) {
            binary = new byte [size];
            System.arraycopy(b, 0, binary, 0, b.length);
        }

        return binary;
    }

    /**
     * Adds a node under ./DMAcc.
     *
     * @param URI CMD URI
     * @param cmdGeneral General Cmd Info
     * @return status code of the command
     */
    @Override
    public int addCmd(String URI, CmdInfo cmdGeneral, String XmlFile) {
        // 415 is the answer for a rejected MIME type.
        int status = 415;

        if (cmdGeneral == null) {
            status = 500;
            return status;
        }

        Logger.log(TAG, 1,
                "DMAcc Add CMD URI :" + URI);

        String strMIMEType = cmdGeneral.getStrMIMEType();

        // A missing MIME type is allowed; otherwise it must be text/plain or the DMAcc management
        // object type.
        if ((strMIMEType != null) && (strMIMEType.equals("text/plain") == false)
                && (strMIMEType.equals("urn:oma:mo:oma-dm-dmacc:1.0") == false)) {
            return status;
        }

        // bCheckGuid is true, so adding a GUID that already exists is refused with 418, while 404
        // is the normal result for a new GUID.
        status = dmAccParseURI(URI, true);

        // Only 200 and 404 go on, and a parse that resolved no node ends here with its status.
        if ((status != 200) && (status != 404)) {
            return status;
        } else if (mAccNode == 0) {
            return status;
        }

        int format = cmdGeneral.getFormat();

        // Each check returns true on a mismatch for its group of nodes. Interior nodes need 147,
        // the AAuthData leaves need 119 or 118, and the character leaves need 121.
        if ((checkNodeFormat(format) == true)
                || (checkBinB64Format(format) == true) || (checkChrFormat(format) == true)) {
            status = 415;
        } else {
            DmCmdRecordInfoData data = new DmCmdRecordInfoData();

            data.mURI = URI;
            data.mFormat = format;
            data.mAucData = cmdGeneral.getStrAucDat();
            data.mDataLength = cmdGeneral.getdataLength();
            status = addDmAccTree(data);
            // The access string chosen in addDmAccProfile goes back to the caller through
            // cmdGeneral.
            cmdGeneral.setStrAccessType(data.mAccessType);
        }

        Logger.log(TAG, 1,
                "DMAcc Add CMD Status :" + status);

        return status;
    }

    /**
     * Adds each named profile's subtree to the native tree when the tree does not report its GUID
     * node. The first failed send ends the loop with 500, so later profiles are not sent; a null
     * or empty list gives 500 at once.
     */
    @Override
    public int beginCompareAndAdd(String strURI) {
        int status = 500;

        Logger.log(TAG, 1,
                "Begin Compare and Add URI : ./DMAcc");

        if ((mListDmProfile == null) || (mListDmProfile.size() == 0)) {
            status = 500;
            return status;
        }


        AccProfile mProfile = null;

        for (int index = 0; index < mListDmProfile.size(); index++) { /* Add Profile to OMADM Tree */
            mProfile = mListDmProfile.get(index);

            if ((mProfile == null) || (mProfile.accGuid == null)) {
                continue;
            }

            strURI = "./DMAcc/" + mProfile.accGuid;
            status = dm_checkNodeInTree(strURI);

            if (status != 0) {
                /* Add MO to OMADM Tree */
                createAppAddNotify(mProfile);

                // Command 0 with only the node list, as dm_notifyMOChange requires.
                status = dm_notifyMOChange(mAppAddNotify, null, 0);

                if (status != 0) {
                    status = 500;
                    return status;
                }

                // Dropped after each successful send so the next profile starts from a fresh list.
                mAppAddNotify = null;
            }
        }

        status = 200;
        Logger.log(TAG, 1,
                "Begin Compare and Add Status:" + status);

        return status;
    }

    /**
     * Sends the URIs of all named profiles to the native tree with command 1 and the ./DMAcc root,
     * mapping a native result of 0 to 200 and anything else to 500.
     */
    @Override
    public int beginCompareAndDelete(String strURI) {
        int status = 500;

        Logger.log(TAG, 1,
                "Begin Compare and Delete URI:./DMAcc");

        if ((mListDmProfile == null) || (mListDmProfile.size() == 0)) {
            status = 500;
            return status;
        }

        int index = 0;
        AccProfile mProfile = null;
        int count = 0;
        // This local array is separate from the mAppAddNotify field. It is sized for every
        // profile, and profiles without accGuid leave trailing slots null.
        AppAddNotify[] mAppAddNotify = new AppAddNotify[mListDmProfile.size()];

        for (index = 0; index < mListDmProfile.size(); index++) {
            mProfile = mListDmProfile.get(index);

            if ((mProfile == null) || (mProfile.accGuid == null)) {
                continue;
            }

            mAppAddNotify[count] = new AppAddNotify();
            StringBuffer sbTemp = new StringBuffer();
            sbTemp.append("./DMAcc/").append(mProfile.accGuid);
            strURI = sbTemp.toString();
            mAppAddNotify[count].strURI = strURI;
            count++;
        }

        status = dm_notifyMOChange(mAppAddNotify, "./DMAcc", 1);

        if (status != 0) {
            status = 500;
        } else {
            status = 200;
        }

        Logger.log(TAG, 1,
                "Begin Compare and Delete Status:" + status);

        return status;
    }

    /**
     * Deletes one node; the URI must resolve to an existing profile and node, and the full URI is
     * passed on because node 18 needs its last segment.
     */
    @Override
    public int deleteCmd(String URI, boolean CommonSchema) {
        int status = 500;

        status = dmAccParseURI(URI, false);

        if (status == 200) {
            status = deleteDmAccTree(URI);
        }

        return status;
    }

    /**
     * Saves the list once if any profile is flagged changed, then drops it, so later reads of the
     * list need a new startSession.
     */
    @Override
    public void endSession(String URI) {
        AccProfile mProfile = null;

        if (mListDmProfile == null) {
            return;
        }

        for (int index = 0; index < mListDmProfile.size(); index++) {
            mProfile = mListDmProfile.get(index);

            // One save writes the whole list, so the loop stops at the first changed profile.
            if ((mProfile != null) && (mProfile.changed)) {
                saveDmAccProfile();
                break;
            }
        }

        mListDmProfile = null;
    }

    /**
     * Exec is not supported on this subtree and always answers 405.
     */
    public int execCmd(String URI, CmdInfo cmdGeneral) {
        return 405;
    }

    /**
     * Answers a get for one property of a node: 7 gives the fixed type text/plain with format 121,
     * while 0, 2 and 4 read the stored value and report the value, its format name or its length.
     * The URI must resolve with 200 to an existing profile.
     */
    @Override
    public int getCmd(String URI, int property, CmdInfo cmdGeneral) {
        int status = 500;

        if (cmdGeneral == null) {
            return status;
        }

        status = dmAccParseURI(URI, false);

        if (status != 200) {
            return status;
        }

        if (property == 7) { /* type */
            cmdGeneral.setdataLength("text/plain".length());
            cmdGeneral.setStrAucDat("text/plain");
            cmdGeneral.setFormat(121);
        } else {
            DmCmdRecordInfoData data = new DmCmdRecordInfoData();
            data.mProperty = property;
            data.mURI = URI;
            status = getDmAccTreeData(data);

            // Nothing is written to cmdGeneral when the node holds no value, for instance an
            // interior node, while status stays 200.
            if ((status == 200)
                    && (data != null) && (data.mDataLength > 0)) {
                if (property == 0) { /* value */
                    cmdGeneral.setdataLength(data.mDataLength);
                    cmdGeneral.setStrAucDat(data.mAucData);
                } else if (property == 2) { /* format */
                    // Format codes map to names: 121 chr, 118 b64, 119 bin and 149 null; any other
                    // code leaves the payload unset.
                    if (data.mFormat == 121) {
                        cmdGeneral.setdataLength("chr".length());
                        cmdGeneral.setStrAucDat("chr");
                    } else if (data.mFormat == 118) {
                        cmdGeneral.setdataLength("b64".length());
                        cmdGeneral.setStrAucDat("b64");
                    } else if (data.mFormat == 119) {
                        cmdGeneral.setdataLength("bin".length());
                        cmdGeneral.setStrAucDat("bin");
                    } else if (data.mFormat == 149) {
                        cmdGeneral.setdataLength("null".length());
                        cmdGeneral.setStrAucDat("null");
                    }
                } else if (property == 4) { /* size */
                    // The size is returned as decimal text. Example: a 13-character Addr gives
                    // payload 13 with length 2.
                    cmdGeneral.setdataLength((Long.toString(data.mDataLength)).length());
                    cmdGeneral.setStrAucDat(Long.toString(data.mDataLength));
                }

                cmdGeneral.setFormat(data.mFormat);
            }
        }

        return status;
    }

    /**
     * Large object transfer is not supported here; both steps answer 405.
     */
    @Override
    public int largeObjectFinalize(String URI, String XmlFile) {
        return 405;
    }

    @Override
    public int largeObjectInit(String URI) {
        return 405;
    }

    /**
     * Replaces the value of an existing node: the MIME type must be absent or text/plain, the URI
     * must resolve with 200, and the format must suit the node before updateDmAccTree applies the
     * value.
     */
    @Override
    public int replaceCmd(String URI, int property, CmdInfo cmdGeneral) {
        int status = 415;

        Logger.log(TAG, 1,
                "DmDMAcc replaceCmd:" + URI);

        if (cmdGeneral == null) {
            status = 500;
            return status;
        }

        if (cmdGeneral.getStrMIMEType() != null
                && cmdGeneral.getStrMIMEType().equals("text/plain") == false) {
            return status;
        }

        status = dmAccParseURI(URI, false);

        if (status != 200) {
            return status;
        }

        // AAuthData leaves need format 119, and the character leaves, client and server, need 121;
        // interior nodes pass without a format check.
        if (((mAccNode == 23)
                || (mAccNode == 29))
                && (cmdGeneral.getFormat() != 119)) {
            status = 415;
            return status;
        } else if (((mAccNode == 2)
                || (mAccNode == 3)
                || (mAccNode == 4)
                || (mAccNode == 5)
                || (mAccNode == 8)
                || (mAccNode == 11)
                || (mAccNode == 12)
                || (mAccNode == 15)
                || (mAccNode == 16)

                || (mAccNode == 19)
                || (mAccNode == 20)
                || (mAccNode == 21)
                || (mAccNode == 22)

                || (mAccNode == 25)
                || (mAccNode == 26)
                || (mAccNode == 27)
                || (mAccNode == 28))
                && (cmdGeneral.getFormat() != 121)) {
            status = 415;
            return status;
        }

        DmCmdRecordInfoData data = new DmCmdRecordInfoData();
        data.mProperty = property;
        data.mURI = URI;
        data.mFormat = cmdGeneral.getFormat();
        data.mDataLength = cmdGeneral.getdataLength();
        data.mAucData = cmdGeneral.getStrAucDat();
        status = updateDmAccTree(data);

        return status;
    }

    /**
     * Loads the profile list for a session, answering 500 and leaving the list null when the store
     * returns none.
     */
    @Override
    public int startSession(String URI) {
        int status = 500;

        if (initAccTree() == true) {
            status = 200;
        } else {
            mListDmProfile = null;
            status = 500;
        }

        return status;
    }
}
