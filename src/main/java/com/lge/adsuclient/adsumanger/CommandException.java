/*
 * Defines a checked exception that carries an integer error code alongside its message, plus
 * public code and status-name constants for callers to compare against. Each constructor sets the
 * code once: given directly, defaulted to DEFAULT_ERROR, or looked up from an error name in the
 * static CODES_BY_NAME table, which the static block fills when the class loads. getErrorCode is
 * the only way to read the code back.
 */
package com.lge.adsuclient.adsumanger;

import java.util.HashMap;

/** Exception class for command errors */
public class CommandException extends Exception {
    // List of error codes
    public static final int NO_FREE_SPACE = 1008;
    /**
     * Codes 1008 to 1016 continue the 1001 to 1007 series declared further down. DEFAULT_ERROR,
     * 1013, is the fallback for unknown names and for the single-message constructor, and no name
     * in CODES_BY_NAME maps to it.
     */
    public static final int NO_FILE_NAME = 1009;
    public static final int UPLOAD_FILE_INVALID = 1010;
    public static final int INVALID_CONTENT_TYPE = 1011;
    public static final int INVALID_SESSION_ID = 1012;
    public static final int DEFAULT_ERROR = 1013;
    public static final int INVALID_FILE_FORMAT = 1014;
    public static final int CORRUPTED_FILE = 1015;
    public static final int UNEXPECTED = 1016;
    // List of error names
    private static final String UNKNOWN_COMMAND_NAME = "unknownCommand";
    /**
     * These private names serve only as keys of CODES_BY_NAME. The lookup is case-sensitive, so
     * "NoFreeSpace" would not match "noFreeSpace" and would fall back to DEFAULT_ERROR.
     */
    private static final String DISABLED_COMMAND_NAME = "disabledCommand";
    private static final String MISSING_PARAMETER_NAME = "missingParameter";
    private static final String INVALID_PARAMETER_NAME_KEY = "invalidParameterName";
    private static final String INVALID_SESSION_ID_NAME = "invalidSessionId";
    private static final String INVALID_PARAMETER_VALUE_NAME = "invalidParameterValue";
    private static final String CORRUPTED_FILE_NAME = "corruptedFile";
    private static final String CAMERA_IN_EXCLUSIVE_USE_NAME = "cameraInExclusiveUse";
    private static final String INVALID_FILE_FORMAT_NAME = "invalidFileFormat";
    private static final String SERVICE_UNAVAILABLE_NAME = "serviceUnavailable";
    private static final String NO_FREE_SPACE_NAME = "noFreeSpace";
    private static final String NO_FILE_NAME_KEY = "noFileName";
    private static final String UNEXPECTED_NAME = "unexpected";
    private static final String UPLOAD_FILE_INVALID_NAME = "uploadFileInvalid";
    private static final String INVALID_CONTENT_TYPE_NAME = "invalidContentType";
    /**
     * The upper-case strings below are a separate set of status names that the code lookup does
     * not contain, so passing one such as NO_MEMORY as errName yields DEFAULT_ERROR.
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
    public static final int UNKNOWN_COMMAND_CODE = 1001;
    public static final int DISABLED_COMMAND_CODE = 1002;
    public static final int CAMERA_IN_EXCLUSIVE_USE_CODE = 1003;
    public static final int MISSING_PARAMETER_CODE = 1004;
    public static final int INVALID_PARAMETER_NAME_CODE = 1005;
    public static final int INVALID_PARAMETER_VALUE_CODE = 1006;
    public static final int SERVICE_UNAVAILABLE_CODE = 1007;
    /**
     * Holds nine of the eighteen upper-case status names in a fixed order; WRITING_DATA,
     * NO_DATE_SETTING and the other remaining ones are not included.
     */
    public static final String[] ERROR_NAMES = {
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
     * Filled once with 15 entries by the static block below, and read afterwards only by
     * codeForName.
     */
    private static final HashMap<String, Integer> CODES_BY_NAME = new HashMap<>();
    static {
        CODES_BY_NAME.put(UNKNOWN_COMMAND_NAME, UNKNOWN_COMMAND_CODE);
        CODES_BY_NAME.put(DISABLED_COMMAND_NAME, DISABLED_COMMAND_CODE);
        CODES_BY_NAME.put(CAMERA_IN_EXCLUSIVE_USE_NAME, CAMERA_IN_EXCLUSIVE_USE_CODE);
        CODES_BY_NAME.put(MISSING_PARAMETER_NAME, MISSING_PARAMETER_CODE);
        CODES_BY_NAME.put(INVALID_PARAMETER_NAME_KEY, INVALID_PARAMETER_NAME_CODE);
        CODES_BY_NAME.put(INVALID_PARAMETER_VALUE_NAME, INVALID_PARAMETER_VALUE_CODE);
        CODES_BY_NAME.put(SERVICE_UNAVAILABLE_NAME, SERVICE_UNAVAILABLE_CODE);
        CODES_BY_NAME.put(NO_FREE_SPACE_NAME, NO_FREE_SPACE);
        CODES_BY_NAME.put(NO_FILE_NAME_KEY, NO_FILE_NAME);
        CODES_BY_NAME.put(UPLOAD_FILE_INVALID_NAME, UPLOAD_FILE_INVALID);
        CODES_BY_NAME.put(INVALID_SESSION_ID_NAME, INVALID_SESSION_ID);
        CODES_BY_NAME.put(INVALID_FILE_FORMAT_NAME, INVALID_FILE_FORMAT);
        CODES_BY_NAME.put(CORRUPTED_FILE_NAME, CORRUPTED_FILE);
        CODES_BY_NAME.put(INVALID_CONTENT_TYPE_NAME, INVALID_CONTENT_TYPE);
        CODES_BY_NAME.put(UNEXPECTED_NAME, UNEXPECTED);
    }
    private int errorCode;

    /**
     * Stores errCode as given, without checking it against the declared constants, so any int,
     * including 0 or a negative value, is kept.
     */
    public CommandException(int errCode, String msg) {
        super(msg);
        errorCode = errCode;
    }

    /**
     * Creates new CommandException with default error code.
     *
     * @param message the detail message.
     */
    public CommandException(String message) {
        // A call with a single String argument picks this constructor, so that string becomes the
        // message, not an error name.
        super(message);
        errorCode = DEFAULT_ERROR;
    }

    /**
     * Creates new CommandException.
     *
     * @param message the detail message.
     * @param errName name of error that corresponds with some error code
     */
    public CommandException(String errName, String message) {
        super(message);
        errorCode = codeForName(errName);
    }

    private static int codeForName(String errorName) {
        // A miss returns DEFAULT_ERROR, and that includes a null errorName, which HashMap looks up
        // without throwing. For example, "corruptedFile" gives 1015 and "unknownName" gives 1013.
        Integer code = CODES_BY_NAME.get(errorName);
        return (code != null) ? code : DEFAULT_ERROR;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
