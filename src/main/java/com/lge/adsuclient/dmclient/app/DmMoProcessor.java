package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.jni.app.data.CmdInfo;
import com.lge.adsuclient.util.Logger;

/**
 * Class that is used to access Management Object
 */
public class DmMoProcessor {

    /**
     * Single listener shared by all static wrappers. It stays null until setDmMoProcessorHandler
     * runs; every wrapper calls it inside a try block, so a null listener shows up as a caught
     * NullPointerException, not a crash.
     */
    private static IDmMoProcessorListener sMoProcessorHandler = null;
    private static String TAG = DmMoProcessor.class.getSimpleName();

    /**
     * ADD command processing.
     *
     * @param pUri    - URI
     * @param pCmdArg - command args
     * @param pData   - command data
     * @return - Error code
     */
    public static int app_addCmd(String pUri, CmdInfo pCmdArg, String pData) {
        // Fallback status, kept only if the listener call throws, including when no listener is
        // registered. Every int wrapper below follows this pattern and returns the listener's own
        // status only when the call completes.
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            // Any exception from the MO layer is swallowed here, for example a null handler class
            // when no session was started for that root. The caller then sees only 405 and a log
            // line.
            result = sMoProcessorHandler.addCmd(pUri, pCmdArg, pData);
        } catch (Exception e) {

            // getMessage() can be null, so the log may read "Message is null".
            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    /**
     * Begin compare and add.
     *
     * @param pUri - URI
     * @return - Error code
     */
    public static int app_beginCompareAndAdd(String pUri) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.beginCompareAndAdd(pUri);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    /**
     * Begin compare and delete.
     *
     * @param pUri - URI
     * @return - Error code
     */
    public static int app_beginCompareAndDelete(String pUri) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.beginCompareAndDelete(pUri);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    /**
     * DELETE command processing.
     *
     * @param pUri       - URI
     * @param dfProperty - delete property
     * @return - Error code
     */
    public static int app_deleteCmd(String pUri, boolean dfProperty) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.deleteCmd(pUri, dfProperty);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    /**
     * Provide execution of a Management Object defined procedure
     *
     * @param pUri    - URI
     * @param pCmdArg - commad args
     * @param flag    - large objec flag.
     * @return - Error code
     */
    public static int app_execCmd(String pUri, CmdInfo pCmdArg, int flag) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.execCmd(pUri, pCmdArg, flag);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    /**
     * Get command processing
     *
     * @param pUri    - URI
     * @param offset  - offset value.
     * @param pCmdArg - command data
     * @return - Error code
     */
    public static int app_getCmd(String pUri, int offset, CmdInfo pCmdArg) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.getCmd(pUri, offset, pCmdArg);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;

    }

    /**
     * Finish large object transfer
     *
     * @param pUri     - URI
     * @param checksum - checksum
     * @return - Error code
     */
    public static int app_largeObjectFinalize(String pUri, String checksum) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.largeObjectFinalize(pUri, checksum);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    /**
     * Initialize large object transfer
     *
     * @param pUri - URI
     * @return - Error COde
     */
    public static int app_largeObjectInit(String pUri) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.largeObjectInit(pUri);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    /**
     * End session operation
     *
     * @param pUri - URI
     */
    public static void app_moSessionEnd(String pUri) {
        // This method returns no status, so a failure here shows up only in the log.
        try {
            sMoProcessorHandler.endSession(pUri);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
    }

    /**
     * Start session operation.
     *
     * @param pUri - URI
     * @return - Error code
     */
    public static int app_moSessionStart(String pUri) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.startSession(pUri);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    /**
     * REPLACE command processing.
     *
     * @param pUri    - URI
     * @param oType   - Object type
     * @param pCmdArg - Command data
     * @return - Error code
     */
    public static int app_replaceCmd(String pUri, int oType, CmdInfo pCmdArg) {
        int result = IDmMoProcessorListener.DmProtocolStatusCode.MOBCOP_COMMAND_NOT_ALLOWED;
        try {
            result = sMoProcessorHandler.replaceCmd(pUri, oType, pCmdArg);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        return result;
    }

    public static IDmMoProcessorListener getDmMoProcessorHandler() {
        return sMoProcessorHandler;
    }

    /**
     * Set this before any command arrives. A different listener instance has its own MO table, so
     * sessions started through the previous instance are not visible through the new one.
     */
    public static void setDmMoProcessorHandler(IDmMoProcessorListener pMoProcessorHandler) {
        sMoProcessorHandler = pMoProcessorHandler;
    }

    /**
     * forwards nonce values to the registered handler
     *
     * @param pUri   URI
     * @param cnonce client nonce
     * @param nnonce next nonce
     */
    public static void updateNonce(String pUri, String cnonce, String nnonce) {

        try {
            // Nonces are passed on whether or not a session is open for pUri.
            sMoProcessorHandler.updateNonce(pUri, cnonce, nnonce);
        } catch (Exception e) {

            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }

    }
}
