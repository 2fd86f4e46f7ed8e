/*
 * Checked exception for errors the camera reports over OSC, carrying an int status with the
 * message. Error code strings are mapped to statuses 1001–1016 through a static table, and any
 * code not in it becomes STATUS_UNDEFINED_ERROR (1013). OscController reads the status to decide
 * how to rethrow. A separate set of upper-case string constants names camera error states; these
 * are plain strings and play no part in the status mapping.
 */
package com.lge.gallery.data.osc.connection;

import java.util.HashMap;

@SuppressWarnings("serial")
public class OscException extends Exception {

    private static final String ERRORCODE_UNKNOWN_COMMAND = "unknownCommand";
    public static final int STATUS_UNKNOWN_COMMAND = 1001;

    private static final String ERRORCODE_DISABLED_COMMAND = "disabledCommand";
    public static final int STATUS_DISABLED_COMMAND = 1002;

    private static final String ERRORCODE_CAMERA_IN_EXCLUSIVE_USE = "cameraInExclusiveUse";
    public static final int STATUS_CAMERA_IN_EXCLUSIVE_USE = 1003;

    private static final String ERRORCODE_MISSING_PARAMETER = "missingParameter";
    public static final int STATUS_MISSING_PARAMETER = 1004;

    private static final String ERRORCODE_INVALID_PARAMETER_NAME = "invalidParameterName";
    public static final int STATUS_INVALID_PARAMETER_NAME = 1005;

    private static final String ERRORCODE_INVALID_PARAMETER_VALUE = "invalidParameterValue";
    public static final int STATUS_INVALID_PARAMETER_VALUE = 1006;

    private static final String ERRORCODE_SERVICE_UNAVAILABLE = "serviceUnavailable";
    public static final int STATUS_SERVICE_UNAVAILABLE = 1007;

    private static final String ERRORCODE_NO_FREE_SPACE = "noFreeSpace";
    public static final int STATUS_NO_FREE_SPACE = 1008;

    private static final String ERRORCODE_NO_FILE_NAME = "noFileName";
    public static final int STATUS_NO_FILE_NAME = 1009;

    private static final String ERRORCODE_UPLOAD_FILE_INVALID = "uploadFileInvalid";
    public static final int STATUS_UPLOAD_FILE_INVALID = 1010;

    private static final String ERRORCODE_INVALID_CONTENT_TYPE = "invalidContentType";
    public static final int STATUS_INVALID_CONTENT_TYPE = 1011;

    private static final String ERRORCODE_INVALID_SESSION_ID = "invalidSessionId";
    public static final int STATUS_INVALID_SESSION_ID = 1012;

    /**
     * The only status without a code string; it is what unknown codes and the message-only
     * constructor produce.
     */
    public static final int STATUS_UNDEFINED_ERROR = 1013;

    private static final String ERRORCODE_INVALID_FILE_FORMAT = "invalidFileFormat";
    public static final int STATUS_INVALID_FILE_FORMAT = 1014;

    private static final String ERRORCODE_CORRUPTED_FILE = "corruptedFile";
    public static final int STATUS_CORRUPTED_FILE = 1015;

    private static final String ERRORCODE_UNEXPECTED = "unexpected";
    public static final int STATUS_UNEXPECTED = 1016;

    /**
     * Filled once in the static block with fifteen entries, one for each code string above; 1013
     * is the only status in 1001–1016 with no entry.
     */
    private static final HashMap<String, Integer> ERROR_MAP;
    static {
        ERROR_MAP = new HashMap<String, Integer>();
        ERROR_MAP.put(ERRORCODE_UNKNOWN_COMMAND, STATUS_UNKNOWN_COMMAND);
        ERROR_MAP.put(ERRORCODE_DISABLED_COMMAND, STATUS_DISABLED_COMMAND);
        ERROR_MAP.put(ERRORCODE_CAMERA_IN_EXCLUSIVE_USE, STATUS_CAMERA_IN_EXCLUSIVE_USE);
        ERROR_MAP.put(ERRORCODE_MISSING_PARAMETER, STATUS_MISSING_PARAMETER);
        ERROR_MAP.put(ERRORCODE_INVALID_PARAMETER_NAME, STATUS_INVALID_PARAMETER_NAME);
        ERROR_MAP.put(ERRORCODE_INVALID_PARAMETER_VALUE, STATUS_INVALID_PARAMETER_VALUE);
        ERROR_MAP.put(ERRORCODE_SERVICE_UNAVAILABLE, STATUS_SERVICE_UNAVAILABLE);
        ERROR_MAP.put(ERRORCODE_NO_FREE_SPACE, STATUS_NO_FREE_SPACE);
        ERROR_MAP.put(ERRORCODE_NO_FILE_NAME, STATUS_NO_FILE_NAME);
        ERROR_MAP.put(ERRORCODE_UPLOAD_FILE_INVALID, STATUS_UPLOAD_FILE_INVALID);
        ERROR_MAP.put(ERRORCODE_INVALID_SESSION_ID, STATUS_INVALID_SESSION_ID);
        ERROR_MAP.put(ERRORCODE_INVALID_FILE_FORMAT, STATUS_INVALID_FILE_FORMAT);
        ERROR_MAP.put(ERRORCODE_CORRUPTED_FILE, STATUS_CORRUPTED_FILE);
        ERROR_MAP.put(ERRORCODE_INVALID_CONTENT_TYPE, STATUS_INVALID_CONTENT_TYPE);
        ERROR_MAP.put(ERRORCODE_UNEXPECTED, STATUS_UNEXPECTED);
    }

    /**
     * Nine values, each equal to one of the ERROR_ constants declared below.
     */
    public final static String[] SHOOTING_ERROR_LIST = {
            "NO_MEMORY",
            "FILE_NUMBER_OVER",
            "CAPTURE_HW_FAILED",
            "CANT_USE_THIS_CARD",
            "FORMAT_INTERNAL_MEM",
            "FORMAT_CARD",
            "INTERNAL_MEM_ACCESS_FAIL",
            "CARD_ACCESS_FAIL",
            "UNEXPECTED_ERROR"
    };

    /**
     * Assigned only in the constructors; there is no setter.
     */
    private int status;

    /**
     * Upper-case error names that the table does not contain, so passing one as a code gives
     * STATUS_UNDEFINED_ERROR.
     */
    public static final String ERROR_CAPTURE_HW_FAILED = "CAPTURE_HW_FAILED";
    public static final String ERROR_WRITING_DATA = "WRITING_DATA";
    public static final String ERROR_UNEXPECTED = "UNEXPECTED_ERROR";
    public static final String ERROR_CANT_USE_THIS_CARD = "CANT_USE_THIS_CARD";
    public static final String ERROR_NO_FW_FILE = "NO_FW_FILE";
    public static final String ERROR_INCORRECT_FW_FILE = "INCORRECT_FW_FILE";
    public static final String ERROR_NO_BATTERY_FOR_FW_UPDATE = "NO_BATTERY_FOR_FW_UPDATE";
    public static final String ERROR_COMPASS_CALIBRATION = "COMPASS_CALIBRATION";
    public static final String ERROR_NO_MEMORY = "NO_MEMORY";
    public static final String ERROR_INTERNAL_MEM_ACCESS_FAIL = "INTERNAL_MEM_ACCESS_FAIL";
    public static final String ERROR_CARD_ACCESS_FAIL = "CARD_ACCESS_FAIL";
    public static final String ERROR_NO_DATE_SETTING = "NO_DATE_SETTING";
    public static final String ERROR_CARD_DETECT_FAIL = "CARD_DETECT_FAIL";
    public static final String ERROR_BATTERY_CHARGE_FAIL = "BATTERY_CHARGE_FAIL";
    public static final String ERROR_HIGH_TEMPERATURE = "HIGH_TEMPERATURE";
    public static final String ERROR_FILE_NUMBER_OVER = "FILE_NUMBER_OVER";
    public static final String ERROR_FORMAT_CARD = "FORMAT_CARD";
    public static final String ERROR_FORMAT_INTERNAL_MEM = "FORMAT_INTERNAL_MEM";

    public OscException(int status, String message) {
        super(message);
        this.status = status;
    }

    public OscException(String message) {
        super(message);
        this.status = STATUS_UNDEFINED_ERROR;
    }

    /**
     * Example: code "noFreeSpace" gives status 1008, while an unlisted code gives 1013.
     */
    public OscException(String code, String message) {
        super(message);
        this.status = convertCode(code);
    }

    // Maps an OSC error code string to its status; unknown codes become STATUS_UNDEFINED_ERROR
    private static int convertCode(String code) {
        int status = STATUS_UNDEFINED_ERROR;

        // A null code also misses, since no null key is stored, and so gives 1013.
        Integer value = ERROR_MAP.get(code);
        if (value != null) {
            status = value.intValue();
        }
        return status;
    }

    public int getStatus() {
        return status;
    }
}
