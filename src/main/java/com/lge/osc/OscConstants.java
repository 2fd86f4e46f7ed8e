/*
 * Holds the string and int constants shared by the command processors: command names, JSON keys,
 * reply states, option names with their support-list counterparts, option values, error codes and
 * message texts. Every field is a static final compile-time constant, so the compiler copies its
 * value into each class that uses it, and those classes need recompiling after a change. Values
 * are compared with equals, which is case-sensitive, so each string must match the camera's text
 * exactly, including any leading underscore.
 */
package com.lge.osc;

public class OscConstants {

    public static final String CAMERA_ID_UNKNOWN = "unknown";

    /**
     * 30 * 1000 is folded to 30000 at compile time.
     */
    public static final int STATE_WAKE_TIME = 30 * 1000;

    public static final String OSC_VERSION = "1.0";
    public static final String LG_OSC_VERSION = "01";
    /**
     * Joins the two parts above: "1.0" + "." + "01" gives "1.0.01".
     */
    public static final String VERSION = OSC_VERSION + "." + LG_OSC_VERSION;

    /**
     * OptionManager nests sessionId together with optionNames or options inside the "parameters"
     * entry of a request.
     */
    public static final String KEY_PARAM = "parameters";
    public static final String KEY_SESSIONID = "sessionId";
    public static final String KEY_PROGRESS = "progress";
    public static final String KEY_COMPLETION = "completion";
    public static final String KEY_ERROR = "error";
    public static final String KEY_NAME = "name";
    /**
     * Read from an inProgress setOptions reply and sent back alone in the retry body.
     */
    public static final String KEY_ID = "id";
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";
    /**
     * OptionManager treats a reply without this key as invalid.
     */
    public static final String KEY_STATE = "state";
    public static final String KEY_THROTTLE_TIMEOUT = "throttleTimeout";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_OPTIONS = "options";
    public static final String KEY_OPTIONNAME = "optionNames";
    public static final String KEY_RESULTS = "results";
    public static final String KEY_STATE_FINGER_PRINT = "fingerprint";
    /**
     * The two fingerprint keys have different texts, "fingerprint" and "stateFingerprint", and are
     * not interchangeable.
     */
    public static final String KEY_CHECK_FOR_UDPATE_FINGER_PRINT = "stateFingerprint";
    public static final String KEY_WAIT_TIMEOUT = "waitTimeout";
    public static final String KEY_STORAGE_CHANGED = "storageChanged";
    public static final String KEY_FILE_CHANGED = "_fileChanged";
    public static final String KEY_BATTERY_LEVEL = "batteryLevel";

    public static final String CMD_START_SESSION = "camera.startSession";
    public static final String CMD_UPDATE_SESSION = "camera.updateSession";
    public static final String CMD_CLOSE_SESSION = "camera.closeSession";
    public static final String CMD_START_CAPTURE = "camera.startCapture";
    public static final String CMD_STOP_CAPTURE = "camera.stopCapture";
    public static final String CMD_TAKE_PICTURE = "camera.takePicture";
    /**
     * OptionManager compares names against the literal "camera.getOptions" in two places, so that
     * text must stay equal to this constant.
     */
    public static final String CMD_GET_OPTIONS = "camera.getOptions";
    /**
     * Together with CMD_GET_OPTIONS, this is one of the only two names OptionManager puts in its
     * command list.
     */
    public static final String CMD_SET_OPTIONS = "camera.setOptions";
    public static final String CMD_RECORDING_PAUSE = "camera._pauseRecording";
    public static final String CMD_RECORDING_RESUME = "camera._resumeRecording";
    public static final String CMD_STOP_STILL_PREVIEW = "camera._stopStillPreview";
    public static final String CMD_START_STILL_PREVIEW = "camera._startStillPreview";

    /**
     * Command names with an underscore after "camera." keep that underscore as part of the name.
     */
    public static final String CMD_GET_THUMBNAIL = "camera._getThumbnail";
    public static final String CMD_MANUAL_METADATA = "camera._manualMetaData";
    public static final String CMD_LIVE_SNAP_SHOT = "camera._liveSnapshot";
    public static final String CMD_GET_RECORDING_STATUS = "camera._getRecordingStatus";
    public static final String CMD_START_PREVIEW = "camera._startPreview";
    public static final String CMD_STOP_PREVIEW = "camera._stopPreview";
    public static final String CMD_UPDATE_TIMER = "camera._updateTimer";

    /**
     * OptionManager maps these reply states: done reports success, inProgress waits and retries up
     * to ten times, and error reports failure. STATE_ERROR has the same text as KEY_ERROR, but it
     * serves as a value, not a key.
     */
    public static final String STATE_ERROR = "error";
    public static final String STATE_INPROGRESS = "inProgress";
    public static final String STATE_DONE = "done";

    // state value
    public static final String BATTERY_CHARGING = "charging";
    /**
     * The value includes a space and parentheses, so matches must use the full text.
     */
    public static final String BATTERY_IDLE = "disconnect(Unplugged)";

    // Camera State Key
    public static final String KEY_GPS_INFO = "gpsInfo";
    /**
     * These keys sit alongside KEY_GPS_INFO, whose text "gpsInfo" equals that of OPT_GPS_INFO.
     */
    public static final String KEY_FILEURI = "fileUri";
    public static final String KEY_LATITUDE = "lat";
    public static final String KEY_LONGITUDE = "lng";
    public static final String KEY_ALTITUDE = "_altitude";
    public static final String KEY_CAPTURE_STATE = "_captureState";
    public static final String KEY_THUMBNAIL = "_thumbnail";
    public static final String KEY_RECORDING_REMAIN_TIME = "_recordingRemainTime";
    public static final String KEY_RECORDING_MAX_TIME = "_recordingMaxTime";
    public static final String KEY_BATTERY_STATE = "_chargeState";
    public static final String KEY_RECORDING_TIME = "_recordingTime";
    public static final String KEY_RECORDING_PAUSED = "_recordingPaused";
    public static final String KEY_PREVIEW_STREAM = "_streamType";
    public static final String KEY_SERVERIP = "_serverIp";
    public static final String KEY_PORT = "_port";
    public static final String KEY_PREVIEW_URL = "_previewUri";
    public static final String KEY_SPHERICAL = "_spherical";
    public static final String KEY_STITCHED = "_stitched";

    /**
     * KEY_CAMERA_ID and OPT_CAMERA_ID share the text "_cameraId".
     */
    public static final String KEY_CAMERA_STATE = "_cameraState";
    public static final String KEY_CAMERA_ID = "_cameraId";

    // Stream
    public static final String STREAM_UDP = "UDP";
    /**
     * Both stream values are upper case, so a lower-case value would not match under equals.
     */
    public static final String STREAM_HLS = "HLS";

    // Option Key value
    public static final String OPT_CAMERA_ID = "_cameraId";
    /**
     * The text "gpsInfo" is shared with KEY_GPS_INFO.
     */
    public static final String OPT_GPS = "gps";
    public static final String OPT_GPS_INFO = "gpsInfo";
    public static final String OPT_STEADY_CAM = "_steadyCam";
    public static final String OPT_CAPTURE_MODE = "captureMode";
    public static final String OPT_FILE_FORMAT = "fileFormat";
    public static final String OPT_ANGLE = "_angle";
    public static final String OPT_VIDEO_FILE_FORMAT = "_videofileFormat";
    public static final String OPT_PICTURE_FILE_FORMAT = "_picturefileFormat";
    /**
     * The two captureMode values are "image" and "video".
     */
    public static final String OPT_CAPTURE_MODE_IMAGE = "image";
    public static final String OPT_CAPTURE_MODE_VIDEO = "video";
    public static final String OPT_REMAIN_SPACE = "remainingSpace";
    /**
     * Same text as OPT_REMAIN_SPACE, so either name matches the same key.
     */
    public static final String OPT_REMAINING_SPACE = "remainingSpace";
    public static final String OPT_ALL_FILE_FORMAT_SUPPORTED = "_allFileFormatSupported";
    public static final String OPT_AE = "aperture";
    public static final String OPT_ISO = "iso";
    public static final String OPT_GYRO = "gyro";
    public static final String OPT_EXP_COM = "exposureCompensation";
    public static final String OPT_SHUTTER_SPEED = "shutterSpeed";
    public static final String OPT_WB = "whiteBalance";
    public static final String OPT_EXP_BRACKET = "exposureBracket";
    public static final String OPT_TIMER = "_timer";
    public static final String OPT_HDR = "hdr";
    public static final String OPT_IMG_STABILIZE = "imageStabilization";
    public static final String OPT_SCENE_MODE = "_sceneMode";
    public static final String OPT_REMAINING_PICTURES = "remainingPictures";
    public static final String OPT_OFF_DELAY = "offDelay";
    public static final String OPT_SLEEP_DELAY = "sleepDelay";
    /**
     * Keys for fields inside a file format entry; the underscore-prefixed ones sit beside plain
     * width, height and type.
     */
    public static final String KEY_FILEFORMAT_HEIGHT = "height";
    public static final String KEY_FILEFORMAT_WIDTH = "width";
    public static final String KEY_FILEFORMAT_TYPE = "type";
    public static final String KEY_FILEFORMAT_CURRENT = "_current";
    public static final String KEY_FILEFORMAT_DEFAULT = "_default";
    public static final String KEY_FILEFORMAT_SPHERE_MODE = "_sphereMode";

    public static final String OPT_TOTAL_SPACE = "totalSpace";
    /**
     * Each support key is the option text plus "Support": OPT_ISO "iso" pairs with OPT_ISO_SUPPORT
     * "isoSupport".
     */
    public static final String OPT_AE_SUPPORT = "apertureSupport";
    public static final String OPT_ISO_SUPPORT = "isoSupport";
    public static final String OPT_GPS_SUPPORT = "gpsSupport";
    public static final String OPT_GYRO_SUPPORT = "gyroSupport";
    public static final String OPT_EXP_COM_SUPPORT = "exposureCompensationSupport";
    public static final String OPT_SHUTTER_SPEED_SUPPORT = "shutterSpeedSupport";
    public static final String OPT_WB_SUPPORT = "whiteBalanceSupport";
    public static final String OPT_EXP_BRACKET_SUPPORT = "exposureBracketSupport";
    public static final String OPT_HDR_SUPPORT = "hdrSupport";
    public static final String OPT_IMG_STABILIZE_SUPPORT = "imageStabilizationSupport";
    public static final String OPT_OFF_DELAY_SUPPORT = "offDelaySupport";
    public static final String OPT_SLEEP_DELAY_SUPPORT = "sleepDelaySupport";

    /**
     * The pattern also holds for underscore names: "_cameraId" pairs with "_cameraIdSupport".
     */
    public static final String OPT_CAMERA_ID_SUPPORT = "_cameraIdSupport";
    public static final String OPT_FILE_FORMAT_SUPPORT = "fileFormatSupport";
    public static final String OPT_ANGLE_SUPPORT = "_angleSupport";
    public static final String OPT_CAPTURE_MODE_SUPPORT = "captureModeSupport";
    public static final String OPT_AUDIO_CHANNEL_SUPPORT = "_audioChannelSupport";

    public static final String OPT_LG_WB_SUPPORT = "_lgWhiteBalanceSupport";
    public static final String OPT_LG_ISO_SUPPORT = "_lgISOSupport";
    public static final String OPT_LG_SHUTTER_SPEED_SUPPORT = "_lgShutterSpeedSupport";
    public static final String OPT_EXP_PROGRAM_SUPPORT = "exposureProgramSupport";
    public static final String OPT_SCENE_MODE_SUPPORT = "_sceneModeSupport";
    public static final String OPT_EXP_DELAY_SUPPORT = "exposureDelaySupport";

    /**
     * Texts used as _angle values.
     */
    public static final String ANGLE_NARROW = "narrow";
    public static final String ANGLE_NORMAL = "normal";
    public static final String ANGLE_WIDE = "wide";

    public static final String OPT_AUDIO_CHANNEL = "_audioChannel";
    public static final String OPT_LG_WB = "_lgWhiteBalance";
    public static final String OPT_LG_ISO = "_lgISO";
    public static final String OPT_LG_SHUTTER_SPEED = "_lgShutterSpeed";
    /**
     * The constant's name is ordered differently from the other support constants, but its text
     * follows the pattern: "_steadyCam" pairs with "_steadyCamSupport".
     */
    public static final String OPT_SUPPORTED_STEADY_CAM = "_steadyCamSupport";
    public static final String OPT_EXP_PROGRAM = "exposureProgram";
    public static final String OPT_EXP_DELAY = "exposureDelay";
    public static final String OPT_SUPPORTED_STORAGE = "_supportedStorage";
    public static final String OPT_STORAGE = "_storage";
    public static final String OPT_DATE_TIMEZONE = "dateTimeZone";
    public static final String OPT_RECORDING_PREVIEW_MODE = "_recordingPreviewMode";
    public static final String OPT_CAMERA_ORIENTATION = "_cameraOrientation";
    public static final String OPT_WIFI_PWD = "wifiPassword";
    public static final String OPT_MANUAL_AE_LOCK = "_manualAELock";

    // MetaData
    public static final String META_DATA_EV = "_meta_ev";
    /**
     * Metadata keys all share the "_meta_" prefix.
     */
    public static final String META_DATA_ISO = "_meta_iso";
    public static final String META_DATA_WB = "_meta_wb";
    public static final String META_DATA_SS = "_meta_ss";

    // OPT Value
    public static final String HDR_OFF = "off";
    /**
     * "hdr1" and "hdr" differ only by the trailing digit, so a prefix test would confuse them;
     * compare whole values.
     */
    public static final String HDR_AUTO = "hdr1";
    public static final String HDR_ON = "hdr";

    // Error code
    public static final String ERROR_CODE_INVAILD_PARAM_NAME = "invalidParameterName";
    /**
     * Error code values are single camelCase words with no spaces.
     */
    public static final String ERROR_CODE_INVAILD_PARAM_VALUE = "invalidParameterValue";
    public static final String ERROR_CODE_MISSING_PARAM = "missingParameter";
    public static final String ERROR_CODE_SERVER_ERROR = "serverError";
    public static final String ERROR_CODE_UNKNOWN = "unknownCommand";
    public static final String ERROR_CODE_BAD_SESSION = "badSessionId";
    public static final String ERROR_CODE_EXCLUSIVEUSE = "cameraInExclusiveUse";

    /**
     * Extensions are stored without a leading dot.
     */
    public static final String TYPE_IMAGE_EXTENSION = "jpeg";
    public static final String TYPE_VIDEO_EXTENSION = "mp4";

    /**
     * Both timer keys start with "_timer".
     */
    public static final String TIMER_DELAY = "_timerDelay";
    public static final String TIMER_COUNT_DOWN = "_timerCountDown";

    // preview error code
    public static final String PREVIEW_ERROR_MSG_BY_HIGH_TEMPERATURE = "preview fail by temperature";
    /**
     * These are free-text messages rather than codes, so they contain spaces, and any change in
     * wording changes what equals matches.
     */
    public static final String RECORINDG_ERROR_MSG_BY_HIGH_TEMPERATURE = "recording fail by temperature";
}
