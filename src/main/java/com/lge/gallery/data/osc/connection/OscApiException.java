/*
 * Carries an OSC error as a numeric code alongside the message. Error names are turned into codes
 * through a static table filled once when the class loads. A name missing from the table, or use
 * of the message-only constructor, gives UNKNOWN_ERROR, while the int constructor keeps whatever
 * code it is given. Callers branch on getCode() rather than on the message text.
 */
package com.lge.gallery.data.osc.connection;

import java.util.HashMap;

public class OscApiException extends Exception {
    /**
     * Keys are the error names looked up by lookupCode; matching is exact and case-sensitive
     * because HashMap compares keys with String.equals.
     */
    private static final String UNKNOWN_COMMAND_KEY = "unknownCommand";
    private static final String DISABLED_COMMAND_KEY = "disabledCommand";
    private static final String MISSING_PARAMETER_KEY = "missingParameter";
    private static final String INVALID_PARAMETER_NAME_KEY = "invalidParameterName";
    private static final String INVALID_SESSION_ID_KEY = "invalidSessionId";
    private static final String INVALID_PARAMETER_VALUE_KEY = "invalidParameterValue";
    private static final String CORRUPTED_FILE_KEY = "corruptedFile";
    private static final String CAMERA_IN_EXCLUSIVE_USE_KEY = "cameraInExclusiveUse";
    private static final String INVALID_FILE_FORMAT_KEY = "invalidFileFormat";
    private static final String SERVICE_UNAVAILABLE_KEY = "serviceUnavailable";
    private static final String NO_FREE_SPACE_KEY = "noFreeSpace";
    private static final String NO_FILE_NAME_KEY = "noFileName";
    private static final String UNEXPECTED_KEY = "unexpected";
    private static final String UPLOAD_FILE_INVALID_KEY = "uploadFileInvalid";
    private static final String INVALID_CONTENT_TYPE_KEY = "invalidContentType";
    /**
     * Filled only by the static block below and read only by lookupCode; its fifteen keys each map
     * to a distinct code from 1001 to 1016, with 1013 left out for UNKNOWN_ERROR.
     */
    private static final HashMap<String, Integer> ERROR_CODES = new
            HashMap<String, Integer>();
    /**
     * None of these upper-case names is a key in ERROR_CODES, so passing one to the two-string
     * constructor yields UNKNOWN_ERROR.
     */
    public static final String NO_MEMORY = "NO_MEMORY";
    public static final String WRITING_DATA = "WRITING_DATA";
    public static final String FILE_NUMBER_OVER = "FILE_NUMBER_OVER";
    public static final String NO_DATE_SETTING = "NO_DATE_SETTING";
    public static final String COMPASS_CALIBRATION = "COMPASS_CALIBRATION";
    public static final String CARD_DETECT_FAIL = "CARD_DETECT_FAIL";
    public static final String CAPTURE_HW_FAILED = "CAPTURE_HW_FAILED";
    public static final String CANT_USE_THIS_CARD = "CANT_USE_THIS_CARD";
    public static final String FORMAT_INTERNAL_MEM = "FORMAT_INTERNAL_MEM";
    public static final String FORMAT_CARD = "FORMAT_CARD";
    public static final String INTERNAL_MEM_ACCESS_FAIL = "INTERNAL_MEM_ACCESS_FAIL";
    public static final String CARD_ACCESS_FAIL = "CARD_ACCESS_FAIL";
    public static final String UNEXPECTED_ERROR = "UNEXPECTED_ERROR";
    public static final String BATTERY_CHARGE_FAIL = "BATTERY_CHARGE_FAIL";
    public static final String HIGH_TEMPERATURE = "HIGH_TEMPERATURE";
    public static final String INCORRECT_FW_FILE = "INCORRECT_FW_FILE";
    public static final String NO_BATTERY_FOR_FW_UPDATE = "NO_BATTERY_FOR_FW_UPDATE";
    public static final String NO_FW_FILE = "NO_FW_FILE";

    /**
     * Codes for the keyed error names; from NO_FREE_SPACE onward the constants drop the _CODE
     * suffix but are used the same way.
     */
    public static final int UNKNOWN_COMMAND_CODE = 1001;
    public static final int DISABLED_COMMAND_CODE = 1002;
    public static final int CAMERA_IN_EXCLUSIVE_USE_CODE = 1003;
    public static final int MISSING_PARAMETER_CODE = 1004;
    public static final int INVALID_PARAMETER_NAME_CODE = 1005;
    public static final int INVALID_PARAMETER_VALUE_CODE = 1006;
    public static final int SERVICE_UNAVAILABLE_CODE = 1007;
    public static final int NO_FREE_SPACE = 1008;
    public static final int NO_FILE_NAME = 1009;
    public static final int UPLOAD_FILE_INVALID = 1010;
    public static final int INVALID_CONTENT_TYPE = 1011;
    public static final int INVALID_SESSION_ID = 1012;
    /**
     * Used when the error name is not known.
     */
    public static final int UNKNOWN_ERROR = 1013;
    public static final int INVALID_FILE_FORMAT = 1014;
    public static final int CORRUPTED_FILE = 1015;
    public static final int UNEXPECTED = 1016;
    /**
     * Groups nine of the upper-case error names above; lookupCode does not consult this array, so
     * these names still map to UNKNOWN_ERROR.
     */
    public static final String[] CAMERA_ERROR_NAMES = new String[]{
            NO_MEMORY,
            FILE_NUMBER_OVER,
            CAPTURE_HW_FAILED,
            CANT_USE_THIS_CARD,
            FORMAT_INTERNAL_MEM,
            FORMAT_CARD,
            INTERNAL_MEM_ACCESS_FAIL,
            CARD_ACCESS_FAIL,
            UNEXPECTED_ERROR
    };
    /**
     * Set once by whichever constructor runs; the class has no setter.
     */
    private int code;

    static {
        // Runs once at class load, before any constructor can call lookupCode, so the table is
        // complete by its first use.
        ERROR_CODES.put(UNKNOWN_COMMAND_KEY, UNKNOWN_COMMAND_CODE);
        ERROR_CODES.put(DISABLED_COMMAND_KEY, DISABLED_COMMAND_CODE);
        ERROR_CODES.put(CAMERA_IN_EXCLUSIVE_USE_KEY, CAMERA_IN_EXCLUSIVE_USE_CODE);
        ERROR_CODES.put(MISSING_PARAMETER_KEY, MISSING_PARAMETER_CODE);
        ERROR_CODES.put(INVALID_PARAMETER_NAME_KEY, INVALID_PARAMETER_NAME_CODE);
        ERROR_CODES.put(INVALID_PARAMETER_VALUE_KEY, INVALID_PARAMETER_VALUE_CODE);
        ERROR_CODES.put(SERVICE_UNAVAILABLE_KEY, SERVICE_UNAVAILABLE_CODE);
        ERROR_CODES.put(NO_FREE_SPACE_KEY, NO_FREE_SPACE);
        ERROR_CODES.put(NO_FILE_NAME_KEY, NO_FILE_NAME);
        ERROR_CODES.put(UPLOAD_FILE_INVALID_KEY, UPLOAD_FILE_INVALID);
        ERROR_CODES.put(INVALID_SESSION_ID_KEY, INVALID_SESSION_ID);
        ERROR_CODES.put(INVALID_FILE_FORMAT_KEY, INVALID_FILE_FORMAT);
        ERROR_CODES.put(CORRUPTED_FILE_KEY, CORRUPTED_FILE);
        ERROR_CODES.put(INVALID_CONTENT_TYPE_KEY, INVALID_CONTENT_TYPE);
        ERROR_CODES.put(UNEXPECTED_KEY, UNEXPECTED);
    }

    /**
     * For errors with no name; the code is fixed at UNKNOWN_ERROR (1013).
     */
    public OscApiException(String message) {
        super(message);
        code = UNKNOWN_ERROR;
    }

    /**
     * @param errorName error name reported by the camera, mapped to a code
     * @param message
     */
    public OscApiException(String errorName, String message) {
        super(message);
        // Example: "invalidSessionId" gives 1012, while "InvalidSessionId" or null gives 1013,
        // since HashMap.get returns null for a missing or null key.
        code = lookupCode(errorName);
    }

    /**
     * Keeps the code exactly as given, with no check against the known codes; OscClient uses this
     * to rethrow an error with its code unchanged.
     */
    public OscApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * Unboxes a table hit and falls back to UNKNOWN_ERROR on a miss, so the result is never null.
     */
    private static int lookupCode(String errorName) {
        Integer code = ERROR_CODES.get(errorName);
        return code != null ? code : UNKNOWN_ERROR;
    }

    public int getCode() {
        return code;
    }
}
