package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.jni.app.data.CmdInfo;

/**
 * Interface for accessing management object.
 **/
public interface IDmMoProcessorListener {
    /**
     * updates nonce values
     *
     * @param pUri         URI
     * @param aClientNonce client nonce
     * @param aNextNonce   nex nonce
     */
    void updateNonce(String pUri, String aClientNonce, String aNextNonce);

    /**
     * starts the session for the given MO root
     *
     * @param pUri - URI
     * @return - Error code
     */
    int startSession(String pUri);

    /**
     * Session end operation,
     *
     * @param pUri - URI
     */
    void endSession(String pUri);


    /**
     * Get command processing.
     *
     * @param pUri    URI
     * @param iPos    offset value.
     * @param pCmdArg command data
     * @return Error code
     */
    int getCmd(String pUri, int iPos, CmdInfo pCmdArg);

    /**
     * Finish large OData transfer.
     *
     * @param pUri      - URI
     * @param aChecksum - checksum
     * @return - Error code
     */
    int largeObjectFinalize(String pUri, String aChecksum);

    /**
     * Initialize large Object transfer
     *
     * @param pUri - URI
     * @return - Error code
     */
    int largeObjectInit(String pUri);


    /**
     * ADD command processing.
     *
     * @param pUri      - URI
     * @param cmdArg    - command argument in data ( in:, out: parameter )
     * @param largeData - data value
     * @return - Error Code
     */
    int addCmd(String pUri, CmdInfo cmdArg, String largeData);

    /**
     * Begin compare and add.
     *
     * @param pToUri - TargetURI
     * @return - Error Code
     */
    int beginCompareAndAdd(String pToUri);

    /**
     * Begin compare and delete.
     *
     * @param pToUri - TargetURI
     * @return - Error Code
     */
    int beginCompareAndDelete(String pToUri);

    /**
     * DELETE command processing.
     *
     * @param pUri       - URI
     * @param dfProperty - delete property
     * @return - Error code
     */
    int deleteCmd(String pUri, boolean dfProperty);

    /**
     * Provide execution of a MO.
     *
     * @param pUri    - URI
     * @param pCmdArg - command parameter
     * @param flag    - flag
     * @return - Error code
     */
    int execCmd(String pUri, CmdInfo pCmdArg, int flag);

    /**
     * REPLACE command processing.
     *
     * @param pUri    - URI
     * @param oType   - object type
     * @param pCmdArg - command data
     * @return - Error code
     */
    int replaceCmd(String pUri, int oType, CmdInfo pCmdArg);
}
