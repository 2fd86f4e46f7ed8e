/*
 * Collects, as static constants, the parameter names, key suffixes and value strings used for
 * camera settings, plus some underscore-style keys. Many constants share one text, such as AUTO
 * and AUTO_2, so a value alone cannot show which constant produced it. Suffixes combine with a
 * base name: picture-size, -full and -current give picture-size-full-current, the pattern
 * CameraParameters spells out for its size keys. Every constant is a String except
 * MAX_DOUBLE_VALUE.
 */
package com.lge.camera;

public class CameraParameterKeys {
	public static final String ANGLE = "angle";
	public static final String ANGLE_NARROW = "angle-narrow";
	public static final String ANGLE_NORMAL = "angle-normal";
	/**
	 * Keys that begin with an underscore, such as _angleSupport, _audioChannel, _cameraIdSupport,
	 * _cameraOrientation and _storage, follow a different scheme from the hyphenated names and do
	 * not combine with the suffixes below.
	 */
	public static final String ANGLE_SUPPORT_KEY = "_angleSupport";
	public static final String ANGLE_WIDE = "angle-wide";
	/**
	 * Android camera parameters use antibanding with values such as 50hz, 60hz, auto and off,
	 * which HZ_50, HZ_60, AUTO and OFF hold here.
	 */
	public static final String ANTIBANDING = "antibanding";
	public static final String AUDIO_CHANNEL_5_1 = "5.1";
	public static final String AUDIO_CHANNEL_KEY = "_audioChannel";
	public static final String AUDIO_CHANNEL_SUPPORT_KEY = "_audioChannelSupport";
	public static final String AUTO = "auto";
	/**
	 * Same text as AUTO but a separate constant: editing one leaves the other unchanged.
	 */
	public static final String AUTO_2 = "auto";
	public static final String AUTO_EXPOSURE_LOCK = "auto-exposure-lock";
	/**
	 * Each lock key pairs with the key formed by appending -supported, so auto-whitebalance-lock
	 * gives auto-whitebalance-lock-supported.
	 */
	public static final String AUTO_EXPOSURE_LOCK_SUPPORTED = "auto-exposure-lock-supported";
	public static final String AUTO_WHITE_BALANCE_LOCK = "auto-whitebalance-lock";
	public static final String AUTO_WHITE_BALANCE_LOCK_SUPPORTED = "auto-whitebalance-lock-supported";
	public static final String AVAILABLE_PICTURES = "available-pictures";
	public static final String AVAILABLE_RECORDING_MINS = "available-recording-mins";
	public static final String CAMERA_ID_SUPPORT_KEY = "_cameraIdSupport";
	public static final String CAMERA_ORIENTATION_KEY = "_cameraOrientation";
	public static final String CAPTURE_MODE = "capture-mode";
	public static final String CLEAN = "clean";
	public static final String CUR_VALUE = "cur_value";
	/**
	 * Goes after a base key and a size suffix: video-size + -half + -current gives
	 * video-size-half-current, the key getHalfVideoSize reads.
	 */
	public static final String CURRENT_SUFFIX = "-current";
	/**
	 * Used the same way as CURRENT_SUFFIX: picture-size + -full + -default gives the key behind
	 * getFullPictureSizeDefault.
	 */
	public static final String DEFAULT_SUFFIX = "-default";
	public static final String EFFECT = "effect";
	public static final String ERROR = "error";
	public static final String EXIF_DATETIME = "exif-datetime";
	public static final String EXPOSURE_COMPENSATION = "exposure-compensation";
	public static final String EXTERNAL = "external";
	public static final String FALSE_STRING = "false";
	public static final String FLASH_MODE = "flash-mode";
	public static final String FLASH_REAR_ON = "flash-rear-on";
	public static final String FOA = "FOA";
	public static final String FOCUS_MODE = "focus-mode";
	public static final String FULL = "full";
	public static final String FULL_FRONT_CAMERA = "full-front-camera";
	public static final String FULL_REAR_CAMERA = "full-rear-camera";
	/**
	 * FULL with a leading hyphen; HALF_SUFFIX does the same for HALF and yields keys such as
	 * picture-size-half-default.
	 */
	public static final String FULL_SUFFIX = "-full";
	public static final String GPS_ALTITUDE = "gps-altitude";
	public static final String GPS_LATITUDE = "gps-latitude";
	public static final String GPS_LONGITUDE = "gps-longitude";
	public static final String GPS_STATUS = "gps-status";
	public static final String GPS_SUPPORTED = "gps-spported";
	public static final String HALF = "half";
	public static final String HALF_FRONT_CAMERA = "half-front-camera";
	public static final String HALF_REAR_CAMERA = "half-rear-camera";
	public static final String HALF_SUFFIX = "-half";
	public static final String HDR = "hdr";
	public static final String HDR_MODE = "hdr-mode";
	public static final String HDR_MODE_2 = "hdr-mode";
	public static final String HDR_MODE_SUPPORTED = "hdr-mode-supported";
	public static final String HZ_50 = "50hz";
	public static final String HZ_60 = "60hz";
	public static final String IDLE = "idle";
	public static final String IDLE_BY_TEMPERATURE = "idle_by_temperature";
	public static final String IMAGE = "image";
	public static final String INTERNAL = "internal";
	public static final String INTERVAL = "interval";
	public static final String INTERVAL_KEY = "key_interval";
	/**
	 * The constant named ISO holds the prefixed key lg-iso rather than iso, and LG_ISO_VALUES is
	 * that key with -values appended.
	 */
	public static final String ISO = "lg-iso";
	public static final String LG_EV_CTRL = "lg-ev-ctrl";
	public static final String LG_ISO_VALUES = "lg-iso-values";
	public static final String LG_MANUAL_MODE_RESET = "lg-manual-mode-reset";
	public static final String LG_WB = "lg-wb";
	public static final String LG_WB_2 = "lg-wb";
	public static final String LOCK = "lock";
	/**
	 * A boxed Double rather than a string, so compare it with equals or unbox it; == on two boxed
	 * values compares identity.
	 */
	public static final Double MAX_DOUBLE_VALUE = Double.valueOf(65535.0D);
	public static final String MAX_EXPOSURE_COMPENSATION = "max-exposure-compensation";
	public static final String MAX_FILE_SIZE_REACHED = "max_file_size_reached";
	/**
	 * Sizes are written as width, a lowercase x, then height, so this one gives width 3840 and
	 * height 2160.
	 */
	public static final String MAX_4K_SIZE = "3840x2160";
	public static final String MANUAL = "manual";
	public static final String MANUAL_FOCUS = "manual-focus";
	public static final String MANUAL_FOCUS_STEP = "manualfocus_step";
	public static final String MANUAL_SUPPORTED = "manual-supported";
	public static final String MANUAL_VIDEO = "manual_video";
	public static final String MIN_EXPOSURE_COMPENSATION = "min-exposure-compensation";
	public static final String NORMAL = "normal";
	public static final String NORMAL_2 = "normal";
	public static final String NOT_FOUND = "not found";
	public static final String OFF = "off";
	public static final String OFF_2 = "off";
	public static final String OFF_3 = "off";
	public static final String OFF_4 = "off";
	/**
	 * ON through ON_4, like OFF through OFF_4 above, are four separate constants that each hold
	 * one text; the ONE_VALUE, TWO_VALUE and zero families repeat in the same way.
	 */
	public static final String ON = "on";
	public static final String ON_2 = "on";
	public static final String ON_3 = "on";
	public static final String ON_4 = "on";
	/**
	 * Numbers are kept as strings such as 1, 2, 3, 10 and 0, since getParameter and setParameter
	 * in CameraParameters exchange only text.
	 */
	public static final String ONE_VALUE = "1";
	public static final String ONE_VALUE_2 = "1";
	public static final String ONE_VALUE_3 = "1";
	public static final String PICTURE_SIZE = "picture-size";
	public static final String PREFERRED_PREVIEW_SIZE_FOR_VIDEO = "preferred-preview-size-for-video";
	public static final String PREVIEW_PLANET = "preview-planet";
	public static final String PREVIEW_SIZE = "preview-size";
	public static final String RECORDING = "recording";
	public static final String RECORDING_NO_PREVIEW = "recording_no_preview";
	public static final String RECORDING_PREVIEW_MODE = "recording-preview-mode";
	public static final String REMAINING_SPACE = "remainingSpace";
	public static final String SCENE_MODE = "scene-mode";
	public static final String SHOOTING = "shooting";
	public static final String SHUTTER_SPEED = "shutter-speed";
	public static final String SHUTTER_SPEED_VALUES = "shutter-speed-values";
	public static final String SPHERE_MODE = "sphere-mode";
	public static final String STEADY_VIDEO = "steady_video";
	public static final String STICKER_MODE_KEY = "pref_sticker_mode_key";
	public static final String STORAGE_KEY = "_storage";
	/**
	 * The word order differs from the size keys: supported-full-picture-size puts full before
	 * picture, while the current key is picture-size-full-current.
	 */
	public static final String SUPPORTED_FULL_PICTURE_SIZE = "supported-full-picture-size";
	public static final String SUPPORTED_FULL_VIDEO_SIZE = "supported-full-video-size";
	public static final String SUPPORTED_HALF_PICTURE_SIZE = "supported-half-picture-size";
	public static final String SUPPORTED_HALF_VIDEO_SIZE = "supported-half-video-size";
	public static final String SUPPORTED_LIVE_SNAPSHOT_SIZES = "supported-live-snapshot-sizes";
	public static final String THREE_VALUE = "3";
	public static final String TEN_VALUE = "10";
	public static final String TIMELAPSE = "timelapse";
	/**
	 * Like key_interval and pref_sticker_mode_key, this key uses underscores and a key or pref
	 * prefix rather than the hyphenated form.
	 */
	public static final String TIMELAPSE_SPEED_KEY = "key_timelapse_speed";
	public static final String TIMER = "timer";
	public static final String TIMER_COUNTING = "timer_counting";
	public static final String TORCH = "torch";
	public static final String TRUE_STRING = "true";
	public static final String TWO_VALUE = "2";
	public static final String TWO_VALUE_2 = "2";
	public static final String TWO_VALUE_3 = "2";
	public static final String UNLOCK = "unlock";
	/**
	 * Appending -values to a base key gives its companion key, as shutter-speed becomes
	 * shutter-speed-values, which matches SHUTTER_SPEED_VALUES.
	 */
	public static final String VALUES_SUFFIX = "-values";
	public static final String VIDEO = "video";
	public static final String VIDEO_SIZE = "video-size";
	public static final String VIDEO_SNAPSHOT_SUPPORTED = "video-snapshot-supported";
	public static final String VIDEO_STABILIZATION_SUPPORTED = "video-stabilization-supported";
	public static final String VIEW_MODE = "view_mode";
	public static final String WHITE_BALANCE = "whitebalance";
	public static final String X_CHANNEL = "X";
	/**
	 * Zero in decimal form; as a string it differs from the integer-form 0 held by
	 * ZERO_TIMER_VALUE and the zero values below.
	 */
	public static final String ZERO_FLOAT = "0.0";
	public static final String ZERO_TIMER_VALUE = "0";
	public static final String ZERO_VALUE_2 = "0";
	public static final String ZERO_VALUE_3 = "0";
	public static final String ZERO_VALUE_4 = "0";
	public static final String ZERO_VALUE_5 = "0";
	public static final String ZERO_VALUE_6 = "0";
	public static final String ZERO_VALUE_7 = "0";
	public static final String ZOOM = "zoom";
	public static final String ZOOM_RATIOS = "zoom-ratios";
	public static final String ZSL = "zsl";
	public static final String A_CHANNEL = "A";
	public static final String D_CHANNEL = "D";

	/**
	 * Public and empty, so instances can be made even though every member is static.
	 */
	public CameraParameterKeys() {
	}
}
