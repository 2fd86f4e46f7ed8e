/*
 * Holds the string constants that name JSON keys, option values, error strings and command names
 * used in requests and responses, plus one timeout in milliseconds. The command classes,
 * StateChecker and FirmwareCommand use these names to read and write request and response fields.
 * Several names share one string and so refer to the same JSON key: CAMERA_ID and CAMERA_ID_PARAM,
 * GPS_INFO and GPS_INFO_PARAM, REMAINING_SPACE and REMAINING_STORAGE_SPACE, HDR and HDR_MODE. All
 * are compile-time constants, so classes that use them hold their own copies of the values, and
 * changing a value requires rebuilding those classes.
 */
package com.lge.camera2;

public class CameraKeys {
    /**
     * StateChecker keeps its previous storage flag unless the value read under this key is a
     * Boolean.
     */
    public static final String STORAGE_CHANGED = "storageChanged";
    /**
     * StateChecker stores the value read under this key in lowercase.
     */
    public static final String CAPTURE_STATE = "_captureState";
    /**
     * Same string as CAMERA_ID_PARAM, which is the name StateChecker reads with.
     */
    public static final String CAMERA_ID = "_cameraId";

    public static final String SERVER_IP = "_serverIp";
    public static final String PORT = "_port";

    public static final String PREVIEW_URI = "_previewUri";
    public static final String STREAM_TYPE = "_streamType";

    /**
     * ThumbnailCommand Base64-decodes the value under this key into the thumbnail bytes.
     */
    public static final String THUMBNAIL = "_thumbnail";
    /**
     * ThumbnailCommand passes the string form of this value as the path, or null when it is
     * absent.
     */
    public static final String FILE_URI = "fileUri";

    public static final String RECORDING_REMAIN_TIME = "_recordingRemainTime";
    public static final String RECORDING_TIME = "_recordingTime";
    public static final String RECORDING_MAX_TIME = "_recordingMaxTime";
    public static final String RECORDING_PAUSED = "_recordingPaused";

    /**
     * Read as a String by ThumbnailCommand and passed to onThumbnail unchanged.
     */
    public static final String TYPE = "type";

    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String DEFAULT = "_default";
    public static final String SPHERE_MODE = "_sphereMode";
    public static final String CURRENT = "_current";
    public static final String JPEG = "jpeg";
    public static final String MP4 = "mp4";

    public static final String GPS_INFO = "gpsInfo";
    public static final String LAT = "lat";
    public static final String LNG = "lng";
    public static final String ALTITUDE = "_altitude";

    public static final String WIDE = "wide";
    public static final String VERSION_1_0 = "1.0";

    public static final String META_WB = "_meta_wb";
    public static final String META_SS = "_meta_ss";
    /**
     * ThumbnailCommand casts the values under both this key and SPHERICAL to boolean when a reply
     * is done.
     */
    public static final String STITCHED = "_stitched";
    public static final String SPHERICAL = "_spherical";
    /**
     * FirmwareCommand searches the raw reply text for this string before parsing it.
     */
    public static final String FIRMWARE_VERSION = "firmwareVersion";

    //option value
    public static final String STATE_DONE = "done";
    /**
     * CaptureCommand counts each reply in this state toward its retry limit. A done state makes it
     * stop its retry thread.
     */
    public static final String STATE_IN_PROGRESS = "inProgress";
    /**
     * StateChecker resets its fingerprint and wait timeout when a check reply carries this state.
     * CaptureCommand sets this state itself after too many inProgress replies.
     */
    public static final String STATE_ERROR = "error";
    /**
     * The command classes set value to this after handling a reply. CaptureCommand.createResponse
     * does not store it.
     */
    public static final String STATE_NONE = "none";

    public static final String STREAM_UDP = "UDP";
    public static final String STREAM_HLS = "HLS";

    public static final String ERROR_SERVER = "serverError";

    public static final String ERROR_BAD_SESSION_ID = "badSessionId";
    public static final String ERROR_UNKNOWN_COMMAND = "unknownCommand";
    public static final String ERROR_EXCLUSIVE_USE = "cameraInExclusiveUse";
    public static final String ERROR_MISSING_PARAMETER = "missingParameter";
    public static final String ERROR_INVALID_PARAMETER_NAME = "invalidParameterName";
    public static final String ERROR_INVALID_PARAMETER_VALUE = "invalidParameterValue";

    /**
     * StateChecker.getCameraId returns this while the camera id is hidden.
     */
    public static final String UNKNOWN = "unknown";
    public static final String CHARGING = "charging";
    public static final String DISCONNECT_UNPLUGGED = "disconnect(Unplugged)";

    /**
     * TimerCommand sends this and TIMER_COUNT_DOWN only when both values are nonzero.
     */
    public static final String TIMER_DELAY = "_timerDelay";
    public static final String TIMER_COUNT_DOWN = "_timerCountDown";

    /**
     * CaptureCommand adds this only to start-capture requests, and only when a mode has been set.
     */
    public static final String CAPTURE_MODE = "captureMode";

    public static final String CAPTURE_MODE_SUPPORT = "captureModeSupport";
    public static final String EXPOSURE_PROGRAM = "exposureProgram";
    public static final String NORMAL = "normal";
    public static final String NARROW = "narrow";
    public static final String OFF = "off";
    /**
     * Same string as HDR in the options group.
     */
    public static final String HDR_MODE = "hdr";
    public static final String HDR1 = "hdr1";

    //Commands
    public static final String CMD_START_SESSION = "camera.startSession";
    public static final String CMD_UPDATE_SESSION = "camera.updateSession";
    public static final String CMD_CLOSE_SESSION = "camera.closeSession";

    public static final String CMD_START_PREVIEW = "camera._startPreview";
    public static final String CMD_STOP_PREVIEW = "camera._stopPreview";

    public static final String CMD_START_STILL_PREVIEW = "camera._startStillPreview";
    public static final String CMD_STOP_STILL_PREVIEW = "camera._stopStillPreview";

    public static final String CMD_TAKE_PICTURE = "camera.takePicture";
    /**
     * CaptureCommand registers start and stop capture in init. Their replies go to onSuccess and
     * onFinished respectively.
     */
    public static final String CMD_START_CAPTURE = "camera.startCapture";
    public static final String CMD_STOP_CAPTURE = "camera.stopCapture";
    /**
     * CaptureCommand sends replies to pause, resume and recording-status commands to the VIDEO
     * listener's onEvent.
     */
    public static final String CMD_PAUSE_RECORDING = "camera._pauseRecording";
    public static final String CMD_RESUME_RECORDING = "camera._resumeRecording";
    /**
     * The only command for which CaptureCommand.buildRequest neither starts the retry thread nor
     * resets the retry count.
     */
    public static final String CMD_GET_RECORDING_STATUS = "camera._getRecordingStatus";
    public static final String CMD_LIVE_SNAPSHOT = "camera._liveSnapshot";

    /**
     * Registered by TimerCommand.init.
     */
    public static final String CMD_UPDATE_TIMER = "camera._updateTimer";
    /**
     * Registered by ThumbnailCommand.init.
     */
    public static final String CMD_GET_THUMBNAIL = "camera._getThumbnail";

    public static final String CMD_SET_OPTIONS = "camera.setOptions";
    public static final String CMD_GET_OPTIONS = "camera.getOptions";

    public static final String CMD_MANUAL_META_DATA = "camera._manualMetaData";
    public static final String META_EV = "_meta_ev";
    public static final String META_ISO = "_meta_iso";

    public static final String VERSION_SUFFIX = "01";

    //Options
    public static final String REMAINING_SPACE = "remainingSpace";
    public static final String REMAINING_PICTURES = "remainingPictures";
    /**
     * Same string as GPS_INFO.
     */
    public static final String GPS_INFO_PARAM = "gpsInfo";
    public static final String DATE_TIME_ZONE = "dateTimeZone";
    public static final String HDR = "hdr";
    public static final String HDR_SUPPORT = "hdrSupport";
    public static final String EXPOSURE_BRACKET = "exposureBracket";
    public static final String EXPOSURE_BRACKET_SUPPORT = "exposureBracketSupport";
    public static final String GYRO = "gyro";
    public static final String GYRO_SUPPORT = "gyroSupport";
    public static final String GPS = "gps";
    public static final String GPS_SUPPORT = "gpsSupport";
    public static final String IMAGE_STABILIZATION = "imageStabilization";
    public static final String IMAGE_STABILIZATION_SUPPORT = "imageStabilizationSupport";
    public static final String WIFI_PASSWORD = "wifiPassword";
    public static final String ALL_FILE_FORMAT_SUPPORTED = "_allFileFormatSupported";

    public static final String TIMER = "_timer";

    public static final String ANGLE = "_angle";
    public static final String ANGLE_SUPPORT = "_angleSupport";

    /**
     * StateChecker reads the camera id from a state response under this name.
     */
    public static final String CAMERA_ID_PARAM = "_cameraId";
    public static final String CAMERA_ID_SUPPORT = "_cameraIdSupport";

    public static final String CAMERA_ORIENTATION = "_cameraOrientation";

    public static final String AUDIO_CHANNEL = "_audioChannel";
    public static final String AUDIO_CHANNEL_SUPPORT = "_audioChannelSupport";
    public static final String PREVIEW_PLANET = "_previewPlanet";
    public static final String PREVIEW_PLANET_SUPPORT = "_previewPlanetSupport";

    public static final String EXPOSURE_PROGRAM_SUPPORT = "exposureProgramSupport";
    public static final String ISO = "iso";
    public static final String ISO_SUPPORT = "isoSupport";
    public static final String LG_ISO = "_lgISO";
    public static final String LG_ISO_SUPPORT = "_lgISOSupport";
    public static final String SHUTTER_SPEED = "shutterSpeed";
    public static final String SHUTTER_SPEED_SUPPORT = "shutterSpeedSupport";
    public static final String LG_SHUTTER_SPEED = "_lgShutterSpeed";
    public static final String LG_SHUTTER_SPEED_SUPPORT = "_lgShutterSpeedSupport";
    public static final String APERTURE = "aperture";
    public static final String APERTURE_SUPPORT = "apertureSupport";
    public static final String WHITE_BALANCE = "whiteBalance";
    public static final String WHITE_BALANCE_SUPPORT = "whiteBalanceSupport";
    public static final String LG_WHITE_BALANCE = "_lgWhiteBalance";
    public static final String LG_WHITE_BALANCE_SUPPORT = "_lgWhiteBalanceSupport";
    public static final String EXPOSURE_COMPENSATION = "exposureCompensation";
    public static final String EXPOSURE_COMPENSATION_SUPPORT = "exposureCompensationSupport";
    public static final String FILE_FORMAT = "fileFormat";
    public static final String FILE_FORMAT_SUPPORT = "fileFormatSupport";
    public static final String EXPOSURE_DELAY = "exposureDelay";
    public static final String EXPOSURE_DELAY_SUPPORT = "exposureDelaySupport";
    public static final String SLEEP_DELAY = "sleepDelay";
    public static final String SLEEP_DELAY_SUPPORT = "sleepDelaySupport";
    public static final String OFF_DELAY = "offDelay";
    public static final String OFF_DELAY_SUPPORT = "offDelaySupport";
    public static final String TOTAL_SPACE = "totalSpace";

    public static final String VERSION_1_0_01 = "1.0.01";
    public static final String LG_LOGO = "_lgLogo";

    public static final String STORAGE = "_storage";
    public static final String SUPPORTED_STORAGE = "_supportedStorage";

    public static final String STEADY_CAM = "_steadyCam";
    public static final String STEADY_CAM_SUPPORT = "_steadyCamSupport";

    public static final String RECORDING_PREVIEW_MODE = "_recordingPreviewMode";
    /**
     * Same string as REMAINING_SPACE.
     */
    public static final String REMAINING_STORAGE_SPACE = "remainingSpace";

    public static final String SCENE_MODE = "_sceneMode";
    public static final String SCENE_MODE_SUPPORT = "_sceneModeSupport";

    public static final String PICTURE_FILE_FORMAT = "_picturefileFormat";
    public static final String VIDEO_FILE_FORMAT = "_videofileFormat";

    public static final String IMAGE = "image";
    /**
     * Also used by CaptureCommand as the listener key for recording events.
     */
    public static final String VIDEO = "video";

    /**
     * The one listener key CaptureCommand's constructor registers, mapped to a NoOpListener.
     */
    public static final String INTERVAL = "interval";

    public static final String MANUAL_AE_LOCK = "_manualAELock";

    public static final String ERROR_RECORDING_TEMPERATURE = "recording fail by temperature";
    public static final String ERROR_PREVIEW_TEMPERATURE = "preview fail by temperature";

    //CaptureInterval
    public static final String CAPTURE_INTERVAL = "captureInterval";
    public static final String CAPTURE_INTERVAL_SUPPORT = "captureIntervalSupport";
    public static final String TIMELAPSE_SPEED = "_timelapseSpeed";

    public static final String MAX_INTERVAL = "maxInterval";

    /**
     * 30 * 1000 = 30000 milliseconds, which is 30 seconds.
     */
    public static final int DEFAULT_TIMEOUT_MS = 30 * 1000;

    //common
    public static final String NAME = "name";
    /**
     * CaptureCommand reads the session id from this key and writes it back under the same key in
     * createResponse.
     */
    public static final String ID = "id";
    public static final String CAMERA_STATE = "_cameraState";
    public static final String COMPLETION = "completion";
    public static final String PROGRESS = "progress";
    public static final String RESULTS = "results";
    /**
     * The command classes read a reply's state under this key in its options bundle.
     */
    public static final String STATE = "state";
    public static final String ERROR = "error";
    public static final String CODE = "code";
    public static final String MESSAGE = "message";
    /**
     * Requests built by the command classes carry their options merged under this key.
     */
    public static final String PARAMETERS = "parameters";

    /**
     * Every request built by the command classes puts its session id under this key.
     */
    public static final String SESSION_ID = "sessionId";
    public static final String OPTION_NAMES = "optionNames";
    public static final String OPTIONS = "options";
    public static final String TIMEOUT = "timeout";

    //state
    public static final String FINGERPRINT = "fingerprint";
    /**
     * StateChecker sends its stored fingerprint under this key and compares check replies against
     * it. It stores the value read under FINGERPRINT from state replies.
     */
    public static final String STATE_FINGERPRINT = "stateFingerprint";
    /**
     * StateChecker sends its current wait timeout, which starts at 4, under this key.
     */
    public static final String WAIT_TIMEOUT = "waitTimeout";
    /**
     * StateChecker adopts this as its new wait timeout only when it is positive and the state has
     * changed.
     */
    public static final String THROTTLE_TIMEOUT = "throttleTimeout";

    /**
     * StateChecker reads this from the options bundle and parses it as a double.
     */
    public static final String BATTERY_LEVEL = "batteryLevel";
    /**
     * StateChecker overwrites its charge state with this value on each state reply, including with
     * null when it is absent; FILE_CHANGED is handled the same way.
     */
    public static final String CHARGE_STATE = "_chargeState";
    public static final String FILE_CHANGED = "_fileChanged";
}
