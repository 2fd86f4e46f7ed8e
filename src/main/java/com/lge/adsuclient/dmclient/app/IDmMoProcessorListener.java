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

    /**
     * SyncML DM protocol status codes
     */
    public interface DmProtocolStatusCode {

        /* Information 1xx */
        // the request was received, continuing process
        public final static int MOBCOP_COMMAND_IN_PROGRESS = 101;

        /* Success 2xx */
        // the request was successful
        public final static int MOBCOP_COMMAND_COMPLETED_SUCCESSFULLY = 200;
        // node was newly added
        public final static int MOBCOP_REQUESTED_ITEM_ADDED = 201;
        // received to Device, not processed
        public final static int MOBCOP_ACCEPTED_FOR_PROCESSING = 202;
        // authentication accepted
        public final static int MOBCOP_AUTHENTICATION_ACCEPTED = 212;
        // Some comamnds are not completed
        public final static int MOBCOP_COMMAND_COMPLETED_PARTIALLY = 206;
        // Item not deleted
        public final static int MOBCOP_ITEM_NOT_DELETED = 211;
        // no content
        public final static int MOBCOP_NO_CONTENT = 204;
        // command was not executed
        public final static int MOBCOP_COMMAND_NOT_EXECUTED = 215;
        // chunked item accepted and buffered
        public final static int MOBCOP_CHUNKED_ITEM_ACCEPTED_AND_BUFFERED = 213;
        // the request has been cancelled
        public final static int MOBCOP_OPERATION_CANCELLED = 214;
        // operation has not been executed but a normal ATOMIC ROLL BACK has been performed
        public final static int MOBCOP_ATOMIC_ROLL_BACK_OK = 216;

        // Redirection 3xx
        // data not modified
        public final static int MOBCOP_DATA_NOT_MODIFIED = 304;

        // Client Error 4xx
        // syntax of the request was incorrect
        public final static int MOBCOP_MALFORMED_SYNTAX_IN_COMMAND = 400;
        // invalid MAC or incorrect username or password
        public final static int MOBCOP_INVALID_CREDENTIALS = 401;
        /**
         * The codes are grouped by heading, not listed in numeric order. 422, 420, 413 and 411 sit
         * under server-error or data-store headings even though they are 4xx values, so look a code up
         * by value, not by section.
         */
        public final static int MOBCOP_CREDENTIALS_MISSING = 407;    // or Requires user authentication
        // operation is forbidden
        public final static int MOBCOP_FORBIDDEN = 403;

        // the target node was not found
        public final static int MOBCOP_TARGET_NOT_FOUND = 404;


        /**
         * Fallback returned by every int wrapper in DmMoProcessor when the listener call throws or no
         * listener is registered. DmMoProcessorHandler uses MOBCOP_COMMAND_FAILED (500) for its own
         * rejections, so a 405 usually points to an exception path.
         */
        public final static int MOBCOP_COMMAND_NOT_ALLOWED = 405;
        // optional feature not supported
        public final static int MOBCOP_OPTIONAL_FEATURE_NOT_SUPPORTED = 406;
        // the request timed out
        public final static int MOBCOP_REQUEST_TIMEOUT = 408;
        // the request did not contain a mandatory parameter (incomplete command) code
        public final static int MOBCOP_INCOMPLETE_COMMAND = 412;

        // the URI is too long
        public final static int MOBCOP_URI_TOO_LONG = 414;

        // requested size is too big
        public final static int MOBCOP_REQUESTED_SIZE_TOO_BIG = 416;

        // retry later
        public final static int MOBCOP_RETRY_LATER = 417;
        // the target already exists
        public final static int MOBCOP_TARGET_ALREADY_EXISTS = 418;
        // Size mismatch
        public final static int MOBCOP_SIZE_MISMATCH = 424;
        // operation not permitted, e.g., trying to Get something writeonly
        // or trying change ACL without permissions
        public final static int MOBCOP_PERMISSION_DENIED = 425;
        // type of data or transmission encoding is not supported.
        public final static int MOBCOP_UNSUPPORTED_MEDIA_TYPE_OR_FORMAT = 415;

        /* Server Error 5xx */
        // there was a fatal error of some kind
        public final static int MOBCOP_COMMAND_FAILED = 500;
        // the functionality to perform the request was not implemented
        public final static int MOBCOP_COMMAND_NOT_IMPLEMENTED = 501;
        // Has received an invalid response from the upstream server
        public final static int MOBCOP_BAD_GATEWAY = 502;
        // bad CGI script
        public final static int MOBCOP_BAD_CGI_SCRIPT = 422;

        // DTD issues
        // the client does not support the DTD version
        public final static int MOBCOP_DTD_VERSION_NOT_SUPPORTED = 505;
        // processing error
        public final static int MOBCOP_PROCESSING_ERROR = 506;
        // operation was not completed successfully and a normal ATOMIC ROLL BACK has been performed
        public final static int MOBCOP_ATOMIC_FAILED = 507;
        // operation was not completed successfully and a ROLL BACK failure condition is present
        public final static int MOBCOP_ATOMIC_ROLL_BACK_FAILED = 516;
        // operation was not completed successfully and the list of SUSPECT commands is too large to be reported
        public final static int MOBCOP_ATOMIC_RESPONSE_TOO_LARGE_TO_FIT = 517;
        // the request times out
        public final static int MOBCOP_GATEWAY_TIMEOUT = 504;

        // Data store failure
        // The operation was not completed successfully because of a device datastore problem
        public final static int MOBCOP_DATA_STORE_FAILURE = 510;
        // the device has run out of disk space and cannot complete the procedure
        public final static int MOBCOP_DEVICE_FULL = 420;
        // size of the command exceeds the size limitation
        public final static int MOBCOP_REQUEST_ENTITY_TOO_LARGE = 413;

        // the size of the item is required
        public final static int MOBCOP_SIZE_REQUIRED = 411;

        /**
         * These are plain int constants compared by value and passed on unchanged from the MO
         * handlers. The compiler does not check for duplicates, so a new constant must not reuse a
         * number already listed here, or two meanings become indistinguishable to callers.
         */
        public final static int MOBCOP_PROTOCOL_VERSION_NOT_SUPPORTED = 513;

        /**
         * The operation cannot be completed because of a failure device/tree
         */
        public final static int MOBCOP_TREE_DATA_FAILED = 550;

    }
}
