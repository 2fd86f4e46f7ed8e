/*
 * Answers Get requests for the ./DevInfo subtree through one shared instance. getCmd first turns
 * the URI into a node number with getDevInfoNodeIndex. Unless the type property is asked for, it
 * then fetches the value from DeviceInfo2 via getDevInfoTreeData. It writes into the CmdInfo
 * either the value, the fixed format name "chr", or the value's length. startSession always
 * returns 200 and all other operations keep the inherited 405.
 */
package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.dmclient.bootstrap.DeviceInfo2;
import com.lge.adsuclient.jni.app.data.CmdInfo;

public class DmDevInfo extends DmCmdProcess {

    private int mRetStatus = 0;
    private int mDeviceNode = 0;
    private String mGetNodeData = null;

    private static DmDevInfo sInstance = null;

    public static DmCmdProcess getInstance() {
        if (null == sInstance) {
            sInstance = new DmDevInfo();
        }
        return sInstance;
    }

    /**
     * Core nodes must match exactly, while the Ext nodes match ignoring case, so
     * "./devinfo/ext/mcc" selects node 6 but "./devinfo/man" returns 500; note that Man is node 2
     * and DevId is node 1.
     */
    private int getDevInfoNodeIndex(String mURI) {
        int depth = 0;
        mRetStatus = 200;

        if (mURI == null)
            return 500;

        depth = mURI.length();
        if (depth <= 0)
            return 500;

        if (mURI.equals("./DevInfo/Man")) {
            mDeviceNode = 2;
        } else if (mURI.equals("./DevInfo/DevId")) {
            mDeviceNode = 1;
        } else if (mURI.equals("./DevInfo/Mod")) {
            mDeviceNode = 3;
        } else if (mURI.equals("./DevInfo/DmV")) {
            mDeviceNode = 4;
        } else if (mURI.equals("./DevInfo/Lang")) {
            mDeviceNode = 5;
        } else if (mURI.equalsIgnoreCase("./DevInfo/Ext/MCC")) {
            mDeviceNode = 6;
        } else if (mURI.equalsIgnoreCase("./DevInfo/Ext/MNC")) {
            mDeviceNode = 7;
        } else if (mURI.equalsIgnoreCase("./DevInfo/Ext/SenderID")) {
            mDeviceNode = 8;        
        } else if (mURI.equalsIgnoreCase("./DevInfo/Ext/RegistrationID")) {
            mDeviceNode = 9;

        } else 
            return 500;
        return mRetStatus;
    }

    /**
     * Stores the fetched value in mGetNodeData and returns 200, or returns 500 when the node has
     * no fetch case or its value is rejected.
     */
    private int getDevInfoTreeData(int mNodeIndex) {
        int nRet = 200;
        switch (mNodeIndex) {
            case 2:
                mGetNodeData = DeviceInfo2.getManufacturer();
                if (mGetNodeData == null || mGetNodeData.length() <= 0) {
                    nRet = 500;
                }
                break;
            case 1:
                mGetNodeData = DeviceInfo2.getDeviceIdWithType();
                if (mGetNodeData == null || mGetNodeData.length() <= 0) {
                    nRet = 500;
                }
                break;
            case 3:
                mGetNodeData = DeviceInfo2.getModel();
                if (mGetNodeData == null || mGetNodeData.length() <= 0) {
                    nRet = 500;
                }
                break;
            case 4:
                mGetNodeData = DeviceInfo2.getDmVersion();
                if (mGetNodeData == null || mGetNodeData.length() <= 0) {
                    nRet = 500;
                }
                break;
            case 5:
                mGetNodeData = DeviceInfo2.getLocale();
                if (mGetNodeData == null || mGetNodeData.length() <= 0) {
                    nRet = 500;
                }
                break;
            // MCC and MNC fail only on null, so an empty code still returns 200 and reaches getCmd
            // as an empty value.
            case 6:
                mGetNodeData = DeviceInfo2.getMobileCountryCode();
                if (mGetNodeData == null) {
                    nRet = 500;
                }
                break;
            case 7:
                mGetNodeData = DeviceInfo2.getMobileNetworkCode();
                if (mGetNodeData == null) {
                    nRet = 500;
                }
                break;
            // Nodes 8 and 9 also reach this default, so for them only the type property yields
            // 200.
            default:
                nRet = 500;
                break;

        }
        return nRet;
    }

    /**
     * Follows the same flow as the DevDetail handler, but also answers property 2 with the fixed
     * format name "chr" for every node.
     */
    @Override
    public int getCmd(String mURI, int mProperty, CmdInfo info) {
        int datalength = 0;
        mRetStatus = 500;
        int mFormat = 121;
        String aucdata = "";
        // Cleared on each call because the shared instance keeps them between requests.
        mDeviceNode = 0;
        mGetNodeData = null;

        if ((mURI == null) || (mURI.length() <= 0) || (info == null))

            return 500;

        mRetStatus = getDevInfoNodeIndex(mURI);

        // Stops on an unmatched URI before the node is read.
        if ((mRetStatus != 200) || (mDeviceNode == 0)) {

            return mRetStatus;
        }

        // Property 7 skips the fetch, so even nodes 8 and 9 answer it.
        if (mProperty == 7) {
            aucdata = "text/plain";
            datalength = aucdata.length();
        } else {
            mRetStatus = getDevInfoTreeData(mDeviceNode);
            // When the fetch fails, mRetStatus carries 500 out while info still receives the empty
            // string with length 0.
            if ((mRetStatus == 200) && (mGetNodeData != null)) {
                if (mProperty == 0) {

                    // An empty value, possible only for MCC or MNC, leaves aucdata empty and the
                    // length 0.
                    if (mGetNodeData.length() > 0) {
                        aucdata = mGetNodeData;
                        datalength = aucdata.length();
                    }

                } else if (mProperty == 2) {
                    aucdata = "chr";
                    datalength = aucdata.length();

                } else if (mProperty == 4) {
                    // Length as decimal text: for example, model "ABC12" gives "5" with datalength
                    // 1, and an empty value gives "" and 0.
                    datalength = 0;
                    aucdata = "";
                    if (mGetNodeData.length() > 0) {
                        aucdata = Integer.toString(mGetNodeData.length());
                    }
                    if ((aucdata != null) && (aucdata.length() > 0)) {
                        datalength = aucdata.length();
                    }
                }

            }

        }
        info.setStrAucDat(aucdata);
        info.setdataLength(datalength);
        info.setFormat(mFormat);
        return mRetStatus;
    }
    
    /**
     * Nothing is prepared per session because every value is fetched during getCmd.
     */
    @Override
    public int startSession(String sessionId) {
        mRetStatus = 200;
        return mRetStatus;
    }
}
