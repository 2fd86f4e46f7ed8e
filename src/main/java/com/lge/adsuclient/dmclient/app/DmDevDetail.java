/*
 * Answers Get requests for the ./DevDetail subtree through one shared instance. getCmd maps the
 * URI to a node number with getDevDetailNodeIndex, then either answers the type property directly
 * or calls getDevDeatilaTreeData. That method dispatches to a per-node helper, which stores the
 * value in mGetNodeData and returns 200 or 500. getCmd then writes that value, or its length, into
 * the CmdInfo. The fields carry state between these private steps, so getCmd clears them first on
 * each call; startSession always returns 200 and every other operation keeps the inherited 405.
 */
package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.dmclient.bootstrap.DeviceInfo2;
import com.lge.adsuclient.jni.app.data.CmdInfo;

public class DmDevDetail extends DmCmdProcess {

    /**
     * Status of the latest step; the helpers both store it and return it, so each step overwrites
     * the one before.
     */
    private int mRetStatus = 0;
    /**
     * Node number chosen from the URI, from 1 to 11; 0 means no URI has matched during the current
     * getCmd call.
     */
    private int mDeviceNode = 0;
    /**
     * Text value read by the last node helper, or null until one runs in this call.
     */
    private String mGetNodeData = null;

    private static DmDevDetail sInstance = null;

    /**
     * Creates the single instance on first call and returns it afterwards, so the fields above are
     * shared by every caller.
     */
    public static DmCmdProcess getInstance() {
        if (null == sInstance) {
            sInstance = new DmDevDetail();
        }
        return sInstance;
    }

    /**
     * The URI limit nodes return fixed numbers converted to text, so their non-empty check always
     * passes and they yield 200; for example, MaxDepth becomes the one-character string "9".
     */
    private int devDetailMaxdepth() {
        mGetNodeData = Integer.toString(9);
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;
    }

    private int devDetailMaxtolen() {
        mGetNodeData = Integer.toString(288);
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;
    }

    private int devDetailMaxeglen() {
        mGetNodeData = Integer.toString(32);
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;
    }

    /**
     * Device-backed nodes report a null or empty value from DeviceInfo2 as 500, leaving that value
     * in mGetNodeData.
     */
    private int devDetailOem() {
        mGetNodeData = DeviceInfo2.getDeviceManufacturer();
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;

    }

    private int devDetailDevtype() {
        mGetNodeData = DeviceInfo2.getAccessoryType();
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;

    }

    private int devDetailFwv() {
        mGetNodeData = DeviceInfo2.getFirmwareVersion();
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;
    }

    private int devDetailSwv() {
        mGetNodeData = DeviceInfo2.getSoftwareVersionCompact();
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;
    }

    private int devDetailLrgobject() {
        mGetNodeData = DeviceInfo2.getFlag();
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;
    }

    private int devDetailHwv() {
        mGetNodeData = DeviceInfo2.getHardwareVersion();
        if (mGetNodeData != null && mGetNodeData.length() > 0) {
            mRetStatus = 200;
        } else {
            mRetStatus = 500;
        }
        return mRetStatus;
    }

    /**
     * Returns 200 with mDeviceNode set only for an exact match of one of the eleven listed URIs; a
     * null, empty or unlisted URI returns 500 and leaves mDeviceNode unchanged.
     */
    private int getDevDetailNodeIndex(String mURI) {
        mRetStatus = 200;

        if ((mURI == null) || (mURI.length() <= 0)) {
            return 500;
        }

        // The String switch compares with equals, so "./DevDetail/OEM" selects node 6, while
        // "./devdetail/oem" or a trailing slash falls to default.
        switch (mURI) {
            case "./DevDetail/URI":
                mDeviceNode = 1;
                break;
            case "./DevDetail/URI/MaxDepth":
                mDeviceNode = 2;
                break;
            case "./DevDetail/URI/MaxTotLen":
                mDeviceNode = 3;
                break;
            case "./DevDetail/URI/MaxSegLen":
                mDeviceNode = 4;
                break;
            case "./DevDetail/DevTyp":
                mDeviceNode = 5;
                break;
            case "./DevDetail/OEM":
                mDeviceNode = 6;
                break;
            case "./DevDetail/FwV":
                mDeviceNode = 7;
                break;
            case "./DevDetail/SwV":
                mDeviceNode = 8;
                break;
            case "./DevDetail/HwV":
                mDeviceNode = 9;
                break;
            case "./DevDetail/LrgObj":
                mDeviceNode = 10;
                break;
            case "./DevDetail/Ext":
                mDeviceNode = 11;
                break;
            default:
                return 500;
        }
        return mRetStatus;
    }

    /**
     * Starts at 500 so that nodes with no helper keep that status.
     */
    private int getDevDeatilaTreeData(int mNodeIndex) {
        mRetStatus = 500;
        switch (mNodeIndex) {
            // URI (1) and Ext (11) have no value helper, so a value or size request on them
            // returns 500; only their type can be read.
            case 1:
                break;
            case 2:
                mRetStatus = devDetailMaxdepth();
                break;
            case 3:
                mRetStatus = devDetailMaxtolen();
                break;
            case 4:
                mRetStatus = devDetailMaxeglen();
                break;
            case 5:
                mRetStatus = devDetailDevtype();
                break;
            case 6:
                mRetStatus = devDetailOem();
                break;
            case 7:
                mRetStatus = devDetailFwv();
                break;
            case 8:
                mRetStatus = devDetailSwv();
                break;
            case 9:
                mRetStatus = devDetailHwv();
                break;
            case 10:
                mRetStatus = devDetailLrgobject();
                break;
            case 11:
                break;
            default:
                mRetStatus = 500;
                break;
        }
        return mRetStatus;

    }

    /**
     * Null info is refused before any lookup because every successful path writes into it.
     */
    @Override
    public int getCmd(String mURI, int mProperty, CmdInfo info) {
        mRetStatus = 500;
        int mFormat = 121;
        String aucdata = "";
        int datalength = 0;

        // Reset on each call so that values from an earlier request on this shared instance never
        // leak into this answer.
        mGetNodeData = null;
        mDeviceNode = 0;

        if ((mURI == null) || (mURI.length() <= 0) || (info == null)) {
            return 500;
        }

        mRetStatus = getDevDetailNodeIndex(mURI);
        // The node check also stops the call if the lookup returns 200 without a match, so an
        // unset node never reaches the dispatcher.
        if ((mRetStatus != 200) || (mDeviceNode == 0)) {
            return mRetStatus;
        }

        // Property 7 answers with the type string without reading the node, so it works for every
        // matched node, including 1 and 11.
        if (mProperty == 7) {
            aucdata = "text/plain";
            datalength = aucdata.length();
        } else {
            mRetStatus = getDevDeatilaTreeData(mDeviceNode);
            if (mRetStatus != 200) {
                return mRetStatus;
            }

            // Property 0 gives the value itself and property 4 gives its length as decimal text;
            // any other property leaves the empty string and zero length while still returning
            // 200.
            if (mGetNodeData != null) {
                if (mProperty == 0) {
                    aucdata = mGetNodeData;
                    datalength = aucdata.length();
                    // large object node
                    if (mDeviceNode == 10) {
                        // Only this node's value is sent with format 120 instead of the default
                        // 121.
                        mFormat = 120;
                    }
                } else if (mProperty == 4) {
                    // For example, a firmware version "V1.2" yields aucdata "4" and datalength 1.
                    aucdata = Integer.toString(mGetNodeData.length());
                    datalength = aucdata.length();
                }
            }
        }
        // Written on every path that reaches here, so the caller receives data, length and format
        // together.
        info.setStrAucDat(aucdata);
        info.setdataLength(datalength);
        info.setFormat(mFormat);
        return mRetStatus;
    }

    /**
     * No session setup is needed because every value is read fresh on each getCmd.
     */
    @Override
    public int startSession(String sessionId) {
        mRetStatus = 200;
        return mRetStatus;
    }
}
