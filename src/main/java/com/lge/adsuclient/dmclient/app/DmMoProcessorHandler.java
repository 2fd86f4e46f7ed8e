/*
 * Routes OMA DM management-object commands to a per-root command processor chosen by the URI's
 * root node. The constructor builds a fixed table of four rows, each pairing a root URI with its
 * URN. startSession binds a singleton DmCmdProcess to the matching row, and endSession ends and
 * unbinds it. Each command method derives the root with DmNodeUriParser.getRootUri, finds the row
 * by exact string match and delegates, so commands for a root only work between its startSession
 * and endSession. The status and root fields are static, so every instance and every call shares
 * them.
 */
package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.dmclient.datastorage.ProfileStore;
import com.lge.adsuclient.jni.app.data.CmdInfo;
import com.lge.adsuclient.util.Logger;

public class DmMoProcessorHandler implements IDmMoProcessorListener {

    private static final String TAG = DmMoProcessorHandler.class.getSimpleName();
    /**
     * Static and shared by all calls: each command method sets it to null and then overwrites it,
     * so it only ever holds the root of the latest call.
     */
    private static String rootURI = "";
    /**
     * Static and shared as well; each int-returning method first sets it to MOBCOP_COMMAND_FAILED
     * (500), so every early return reports 500.
     */
    private static int iRetStatus = 0;  // return code for request
    /**
     * Indexes returned by getIndexFromMoTable point into this array; a row's handler stays null
     * until startSession binds it.
     */
    public MoHandler[] mMoHandlerTable = null;   // Instance variable to handle

    /**
     * Construct and allocate handler
     */
    public DmMoProcessorHandler() {
        creteMoHandlerClassTable();
    }

    /**
     * allocate handler for each MO, it is bind URN,URI
     */
    private void creteMoHandlerClassTable() {
        // The size is fixed at four, so a new MO needs a larger array, a new row here and a
        // matching case in startSession.
        mMoHandlerTable = new MoHandler[4];

        mMoHandlerTable[0] = new MoHandler(this, "./DevInfo",
                "urn:oma:mo:oma-dm-devinfo:1.0");
        mMoHandlerTable[1] = new MoHandler(this, "./DevDetail",
                "urn:oma:mo:oma-dm-devdetail:1.0");
        mMoHandlerTable[2] = new MoHandler(this, "./DMAcc", "urn:oma:mo:oma-dm-dmacc:1.0");

        mMoHandlerTable[3] = new MoHandler(this, "./FUMO",
                "urn:oma:mo:oma-fumo:1.0");
    }

    /**
     * ADD command processing.
     *
     * @param pUri      - URI
     * @param pCmdArg   - command argument data
     * @param largeData - command data
     * @return - Error Code
     */
    @Override
    public int addCmd(String pUri, CmdInfo pCmdArg, String largeData) {

        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;
        rootURI = null;
        int i;

        // A null URI or argument is rejected with 500 before any parsing; the wrapper in
        // DmMoProcessor returns 405 only when an exception escapes.
        if (pUri == null || pCmdArg == null)
            return iRetStatus;

        // Example: "./DMAcc/srv/AppAddr" gives "./DMAcc", which matches row 2; "./SyncML/DMAcc/x"
        // gives "./SyncML/DMAcc", which matches no row, so the call returns 500.
        rootURI = DmNodeUriParser.getRootUri(pUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }

        // Requires an earlier startSession for this root; otherwise getHandlerClass() is null and
        // the NullPointerException propagates to the caller's catch.
        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().addCmd(pUri, pCmdArg, largeData);
        Logger.log(TAG, 1, "MoProcessor Add Status: " + iRetStatus);

        return iRetStatus;
    }

    /**
     * Begin compare and add.
     *
     * @param pToUri - TargetURI
     * @return - Error Code
     */
    @Override
    public int beginCompareAndAdd(String pToUri) {
        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;
        rootURI = null;
        int i;

        if (pToUri == null)
            return iRetStatus;
        Logger.log(TAG, 1, "MoProcessor BeginCompareAndADD :" + pToUri);
        rootURI = DmNodeUriParser.getRootUri(pToUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }

        // The full target URI, not its root, is passed on, so the processor sees the exact node.
        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().beginCompareAndAdd(pToUri);

        return iRetStatus;
    }

    /**
     * Begin compare and delete.
     *
     * @param pToUri - TargetURI
     * @return - Error Code
     */
    @Override
    public int beginCompareAndDelete(String pToUri) {
        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;
        rootURI = null;
        int i;

        if (pToUri == null)
            return iRetStatus;

        rootURI = DmNodeUriParser.getRootUri(pToUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }

        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().beginCompareAndDelete(pToUri);
        Logger.log(TAG, 1, "MoProcessor Begin Compare and Delete Status: " + iRetStatus);
        return iRetStatus;
    }

    /**
     * DELETE command processing.
     *
     * @param pUri       - URI
     * @param dfProperty - Delete property
     * @return - Error code
     */
    @Override
    public int deleteCmd(String pUri, boolean dfProperty) {
        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;
        rootURI = null;
        int i;

        if (pUri == null)
            return iRetStatus;

        rootURI = DmNodeUriParser.getRootUri(pUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }

        // dfProperty is forwarded unchanged; its meaning is left to the bound processor.
        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().deleteCmd(pUri, dfProperty);
        return iRetStatus;
    }

    /**
     * Session end operation
     *
     * @param pUri - URI
     */
    @Override
    public void endSession(String pUri) {

        int i;
        Logger.log(TAG, 1, "MoProcessor Session end :" + pUri);
        if (pUri == null)
            return;

        // Unlike the command methods, this looks up pUri itself, so it must be exactly a root such
        // as "./FUMO"; a deeper URI matches no row and nothing is ended.
        if ((i = this.getIndexFromMoTable(pUri)) < 0) {
            return;
        }

        this.mMoHandlerTable[i].getHandlerClass().endSession(pUri);
        // Unbinding after endSession makes later commands on this root fail until the next
        // startSession rebinds a handler.
        this.mMoHandlerTable[i].setHandlerClass(null);

    }

    /**
     * Provide execution of a MO.
     *
     * @param pUri    - URI
     * @param pCmdArg - command parameter
     * @param flag    - flag
     * @return - Error code
     */
    @Override
    public int execCmd(String pUri, CmdInfo pCmdArg, int flag) {

        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;

        Logger.log(TAG, 1, "MoProcessor Exec URI : " + pUri);
        rootURI = null;
        int i;

        if (pUri == null || pCmdArg == null)
            return iRetStatus;

        rootURI = DmNodeUriParser.getRootUri(pUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }

        // flag is passed through without inspection.
        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().execCmd(pUri, pCmdArg, flag);
        Logger.log(TAG, 1, "MoProcessor Exec Status: " + iRetStatus);
        return iRetStatus;
    }

    /**
     * Get command processing.
     *
     * @param pUri    URI
     * @param iPos    offset value.
     * @param pCmdArg command data
     * @return Error code
     */
    @Override
    public int getCmd(String pUri, int iPos, CmdInfo pCmdArg) {

        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;

        Logger.log(TAG, 1, "MoProcessor Get URI : " + pUri);
        rootURI = null;
        int i;

        if (pUri == null || pCmdArg == null)
            return iRetStatus;

        rootURI = DmNodeUriParser.getRootUri(pUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }

        // iPos is forwarded unchanged; this layer does not check its range.
        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().getCmd(pUri, iPos, pCmdArg);
        Logger.log(TAG, 1, "MoProcessor Get Status: " + iRetStatus);
        return iRetStatus;

    }

    /**
     * get index of MoTable
     *
     * @param pUri - URI
     * @return - Index value
     */
    public int getIndexFromMoTable(String pUri) {

        if (pUri == null)
            return -1;

        // A linear scan with exact equals: "./DevInfo" matches row 0, but "./DevInfo/" or
        // "./devinfo" return -1.
        for (int i = 0; i < mMoHandlerTable.length; i++) {
            if (pUri.equals(mMoHandlerTable[i].getRootUri()))
                return i;
        }
        return -1;
    }

    /**
     * Finish large OData transfer.
     *
     * @param pUri     - URI
     * @param checksum - checksum
     * @return - Error code
     */
    @Override
    public int largeObjectFinalize(String pUri, String checksum) {

        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;
        rootURI = null;
        int i;
        if (pUri == null)
            return iRetStatus;
        rootURI = DmNodeUriParser.getRootUri(pUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }
        // checksum is not null-checked here; validating it is left to the bound processor.
        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().largeObjectFinalize(pUri, checksum);

        return iRetStatus;
    }

    /**
     * Initialize large Object transfer
     *
     * @param pUri - URI
     * @return - Error code
     */
    @Override
    public int largeObjectInit(String pUri) {
        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;
        rootURI = null;
        int i;
        if (pUri == null)
            return iRetStatus;

        rootURI = DmNodeUriParser.getRootUri(pUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }
        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().largeObjectInit(pUri);

        return iRetStatus;
    }

    /**
     * REPLACE command processing.
     *
     * @param pUri    - URI
     * @param oType   - object type
     * @param pCmdArg - command data
     * @return - Error code
     */
    @Override
    public int replaceCmd(String pUri, int oType, CmdInfo pCmdArg) {
        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;

        Logger.log(TAG, 1, "MoProcessor Replace URI : " + pUri);
        rootURI = null;
        int i;

        if (pUri == null || pCmdArg == null)
            return iRetStatus;

        rootURI = DmNodeUriParser.getRootUri(pUri);
        if (rootURI == null) {
            return iRetStatus;
        }

        if ((i = this.getIndexFromMoTable(rootURI)) < 0) {
            return iRetStatus;
        }

        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().replaceCmd(pUri, oType, pCmdArg);
        Logger.log(TAG, 1, "MoProcessor Replace Status: " + iRetStatus);
        return iRetStatus;
    }

    /**
     * binds the handler instance for the MO root and starts its session
     *
     * @param pUri - URI
     * @return - Error code
     */
    @Override
    public int startSession(String pUri) {
        iRetStatus = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_FAILED;
        int i;
        Logger.log(TAG, 1, "MoProcessor Session Start URI : " + pUri);

        if (pUri == null)
            return iRetStatus;
        // pUri is matched as is, so "./DevInfo/Mod" fails with 500 here instead of being reduced
        // to its root.
        if ((i = this.getIndexFromMoTable(pUri)) < 0) {
            return iRetStatus;
        }
        // The case labels repeat the table's root URIs, so any pUri that passed the lookup hits a
        // case. A table row without a case would keep a null handler, and the call below would
        // throw.
        switch (pUri) {
            case "./DevInfo":
                this.mMoHandlerTable[i].setHandlerClass(DmDevInfo.getInstance());
                break;
            case "./DevDetail":
                this.mMoHandlerTable[i].setHandlerClass(DmDevDetail.getInstance());
                break;
            case "./DMAcc":
                this.mMoHandlerTable[i].setHandlerClass(DmDMAcc.getInstance());
                break;
            case "./FUMO":
                this.mMoHandlerTable[i].setHandlerClass(DmFumo.getInstance());
                break;
        }

        // startSession is called on the same singleton that later commands reach through this row.
        iRetStatus = this.mMoHandlerTable[i].getHandlerClass().startSession(pUri);

        Logger.log(TAG, 1, "MoProcessor Session Start Status : " + iRetStatus);
        return iRetStatus;
    }

    /**
     * stores the client and server nonce values
     *
     * @param pUri         URI
     * @param aClientNonce client nonce
     * @param aNextNonce   next nonce
     */
    @Override
    public void updateNonce(String pUri, String aClientNonce, String aNextNonce) {

        Logger.log(TAG, 1, "Update Nonce Value ," + "Client Nonce : " + aClientNonce
                + ", Server Nonce : " + aNextNonce);

        // pUri is only checked for null, so the nonces are stored once for the profile whatever
        // root the URI names.
        if (pUri == null) {
            return;
        }

        ProfileStore.updateAuthData(aClientNonce, aNextNonce);

    }

    /**
     * manager for Mo structure
     */
    public static class MoHandler {

        /**
         * The root URI that getIndexFromMoTable compares against exactly.
         */
        private String mRootUri = null;
        private String mIdentifier = null;
        /**
         * The processor bound by startSession and cleared by endSession; it is null outside a
         * session.
         */
        private DmCmdProcess mHandlerClass = null;
        /**
         * The owning processor handler, passed in by the constructor.
         */
        final DmMoProcessorHandler outer;

        /**
         * @param handler      - owning processor handler
         * @param pRooturi     - node root
         * @param pIndentifier - node identifier
         */
        public MoHandler(DmMoProcessorHandler handler, String pRooturi, String pIndentifier) {
            outer = handler;
            this.setRootUri(pRooturi);
            this.setIdentifier(pIndentifier);
        }

        public DmCmdProcess getHandlerClass() {
            return mHandlerClass;
        }

        public String getIdentifier() {
            return mIdentifier;
        }

        public String getRootUri() {
            return mRootUri;
        }

        /**
         * endSession passes null here to unbind the processor.
         */
        public void setHandlerClass(DmCmdProcess pHandlerClass) {
            this.mHandlerClass = pHandlerClass;
        }

        public void setIdentifier(String pIdentifier) {
            this.mIdentifier = pIdentifier;
        }

        public void setRootUri(String pRootUri) {
            this.mRootUri = pRootUri;
        }
    }
}
