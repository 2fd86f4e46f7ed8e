/*
 * Holds shared constants only: integer codes grouped by name prefix, millisecond delays, byte
 * sizes, bit masks, and string keys, labels and event names. The private constructor means the
 * class is never instantiated, and every member is used statically.
 */
package com.lge.camera.constants;

public final class CameraConstants {
    /**
     * LEVEL, STAGE, STEP and similar prefixes name small integers by value, so constants from
     * different groups can be equal; for example, LEVEL_1, RESULT_1 and STEP_1 are all 1 and
     * compare equal with ==.
     */
    public static final int LEVEL_0 = 0;

    public static final int LEVEL_1 = 1;

    public static final int LEVEL_2 = 2;
    private CameraConstants() {
    }

    public static final long MIN_FREE_SPACE_BYTES = 22020096; // 21 * 1024 * 1024
    /**
     * Right-angle rotations in degrees; ROTATION_360 is one full turn, so taken modulo 360 it
     * equals ROTATION_0, which is declared further down.
     */
    public static final int ROTATION_90 = 90;
    public static final int ROTATION_180 = 180;
    public static final int ROTATION_270 = 270;
    public static final int ROTATION_360 = 360;
    public static final int ANGLE_45 = 45;
    /**
     * Millisecond delays held as long. DELAY_3000_MS and FIVE_SECONDS_MS give 3000 and 5000 again
     * as int, and DELAY_1S and DELAY_HALF_S add 1000 and 500.
     */
    public static final long DELAY_2S = 2000;
    public static final long DELAY_3S = 3000;
    public static final long DELAY_5S = 5000;
    public static final long DELAY_7S = 7000;
    public static final int ROTATION_0 = 0;
    public static final int RESULT_1 = 1;

    public static final int RESULT_0 = 0;

    /**
     * -1 lies outside the 0 to 2 result range; NO_VALUE, NO_INDEX, ENTRY_NONE, SELECT_NONE,
     * MARK_NONE and STATUS_MINUS_1 share the same value -1.
     */
    public static final int RESULT_NONE = -1;
    public static final int RESULT_2 = 2;
    public static final int STAGE_0 = 0;
    public static final int STAGE_1 = 1;
    public static final int STAGE_2 = 2;
    public static final int STAGE_3 = 3;
    public static final int STAGE_4 = 4;
    public static final int STAGE_5 = 5;
    public static final int STAGE_6 = 6;
    /**
     * Each FLAG value is a distinct power of two, so flags combine with | and test with &: FLAG_2
     * | FLAG_8 is 10, and 10 & FLAG_4 is 0.
     */
    public static final int FLAG_1 = 1;
    public static final int FLAG_2 = 2;
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;
    public static final int FLAG_64 = 64;
    /**
     * Masking keeps only the three low bits: 13 & FLAG_LOW_MASK is 5, that is FLAG_1 plus FLAG_4.
     */
    public static final int FLAG_LOW_MASK = 7; // FLAG_1 | FLAG_2 | FLAG_4
    public static final int KIND_0 = 0;
    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int PHASE_0 = 0;
    public static final int PHASE_1 = 1;
    public static final int PHASE_2 = 2;
    public static final int BYTES_PER_MB_INT = 1048576; // 1024 * 1024
    /**
     * Same 1048576 as BYTES_PER_MB_INT but long, so multiplying by it runs in 64-bit arithmetic:
     * 4096 * BYTES_PER_MB is 4294967296, where int arithmetic would give 0.
     */
    public static final long BYTES_PER_MB = 1048576L;
    /**
     * Equals BYTES_PER_MB / 2.
     */
    public static final long HALF_MB_BYTES = 524288L; // 512KB
    /**
     * 2^32 - 1, the largest unsigned 32-bit value; it exceeds Integer.MAX_VALUE (2147483647), so
     * it has to be a long.
     */
    public static final long MAX_UINT32 = 4294967295L;
    /**
     * Both of these fit in int, since 7200000 is far below Integer.MAX_VALUE.
     */
    public static final int TWO_HOURS_MS = 7200000; // 2 * 60 * 60 * 1000
    public static final int TWO_MINUTES_MS = 120000; // 2 * 60 * 1000
    public static final int FIVE_SECONDS_MS = 5000;

    /**
     * Three distinct states; STATE_IDLE shares 0 with DEFAULT_VALUE and BOOLEAN_FALSE_VALUE.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;

    // 4. 해상도 문자열
    public static final String FPS120_SIZE = "1280x720@120";

    // 1. 촬영 모드 (CAPTURE_MODE_*)
    public static final int CAPTURE_MODE_NORMAL = 0;
    public static final int CAPTURE_MODE_TIMER = 1;
    public static final int CAPTURE_MODE_BURST = 3;
    public static final int CAPTURE_MODE_PANORAMA = 4;
    public static final int CAPTURE_MODE_5 = 5;
    public static final int CAPTURE_MODE_SEGMENT = 6;

    // 2. 옵션 ID (OPTION_*)
    public static final int OPTION_8 = 8;
    public static final int OPTION_9 = 9;
    public static final int OPTION_10 = 10;
    public static final int OPTION_11 = 11;
    public static final int OPTION_12 = 12;
    public static final int OPTION_13 = 13;
    public static final int OPTION_14 = 14;
    public static final String APP_LOG_TAG = "OscCameraApp";
    public static final int OPTION_15 = 15;
    public static final int OPTION_16 = 16;
    public static final int OPTION_17 = 17;
    public static final int OPTION_18 = 18;
    public static final int OPTION_30 = 30;
    public static final int OPTION_31 = 31;
    public static final int OPTION_32 = 32;
    public static final int OPTION_33 = 33;
    public static final int OPTION_34 = 34;
    public static final int OPTION_35 = 35;
    public static final int OPTION_36 = 36;
    public static final int OPTION_37 = 37;
    public static final int OPTION_38 = 38;
    public static final int OPTION_39 = 39;
    public static final int OPTION_40 = 40;
    public static final int OPTION_41 = 41;
    public static final int OPTION_42 = 42;
    public static final int OPTION_43 = 43;
    public static final int OPTION_44 = 44;
    public static final int OPTION_45 = 45;
    public static final int OPTION_46 = 46;
    public static final int OPTION_47 = 47;
    public static final int OPTION_48 = 48;
    public static final int OPTION_49 = 49;
    public static final int OPTION_50 = 50;
    public static final int OPTION_51 = 51;
    public static final int OPTION_52 = 52;
    public static final int OPTION_53 = 53;
    public static final int OPTION_59 = 59;
    public static final int OPTION_60 = 60;
    public static final int OPTION_61 = 61;
    public static final int OPTION_82 = 82;
    public static final int OPTION_83 = 83;
    public static final int OPTION_84 = 84;
    public static final int OPTION_85 = 85;
    public static final int OPTION_86 = 86;
    public static final int OPTION_87 = 87;
    public static final int OPTION_88 = 88;
    public static final int OPTION_89 = 89;

    // 5. 씬 모드 문자열 (SCENE_*)
    public static final String SCENE_AUTO = "auto";
    /**
     * Scene values are lower-case words; SCENE_AUTO holds the same text as VALUE_AUTO, so equals()
     * between them is true.
     */
    public static final String SCENE_NIGHT = "night";
    public static final String SCENE_PARTY = "party";
    public static final String SCENE_LANDSCAPE = "landscape";
    public static final String SCENE_SPORTS = "sports";

    // 6. 특수 모드 문자열
    public static final String INTERVAL_SHOT_KEY = "intervalShot";
    /**
     * Begins with an underscore: appended to a key, as in INTERVAL_SHOT_KEY + TIMELAPSE_SUFFIX, it
     * gives "intervalShot_timelapse".
     */
    public static final String TIMELAPSE_SUFFIX = "_timelapse";
    public static final String SPHERE_FULL_KEY = "full_sphere";
    public static final String SPHERE_HALF_REAR_KEY = "half_rear";
    public static final String SPHERE_HALF_FRONT_KEY = "half_front";
    /**
     * Mode keys share the "mode_" prefix, as does MODE_SPHERE_KEY further down.
     */
    public static final String MODE_NORMAL_KEY = "mode_normal";
    public static final String MODE_MANUAL_CAMERA_KEY = "mode_manual_camera";
    public static final String MODE_OSC_KEY = "mode_osc";
    public static final String APP_VERSION = "2.0.9";
    public static final int STEP_1 = 1;

    public static final int STEP_2 = 2;

    public static final int STEP_3 = 3;

    public static final int STEP_4 = 4;

    public static final int STEP_5 = 5;

    /**
     * STATUS values form one contiguous run from -3 to 8, so a check such as s >= STATUS_MINUS_3
     * && s <= STATUS_8 covers all twelve.
     */
    public static final int STATUS_MINUS_3 = -3;

    public static final int STATUS_MINUS_2 = -2;

    public static final int STATUS_MINUS_1 = -1;

    public static final int STATUS_0 = 0;

    public static final int STATUS_1 = 1;

    public static final int STATUS_2 = 2;

    public static final int STATUS_3 = 3;

    public static final int STATUS_4 = 4;

    public static final int STATUS_5 = 5;

    public static final int STATUS_6 = 6;

    public static final int STATUS_7 = 7;

    public static final int STATUS_8 = 8;
    public static final String MODE_SPHERE_KEY = "mode_sphere";
    /**
     * Float factors; SCALE_1_0_B carries the same 1.0f as SCALE_1_0, so the two compare equal.
     */
    public static final float SCALE_1_0 = 1.0f;
    public static final float SCALE_2_0 = 2.0f;
    public static final float SCALE_1_0_B = 1.0f;
    public static final float SCALE_0_3 = 0.3f;
    public static final String STATUS_NOT_FOUND = "not found";
    public static final String EMPTY_STRING = "";
    public static final int NO_VALUE = -1;

    public static final int NO_INDEX = -1;
    /**
     * "full" and "half" appear twice: SIZE_FULL_KEY equals SPHERE_FULL_VALUE and SIZE_HALF_KEY
     * equals SPHERE_HALF_VALUE, so a string comparison cannot tell the pairs apart.
     */
    public static final String SIZE_FULL_KEY = "full";
    public static final String SIZE_HALF_KEY = "half";
    /**
     * Integer encoding of booleans as 0 and 1, the same values as the SWITCH, TOGGLE and CHOICE
     * pairs below; for example, flag ? BOOLEAN_TRUE_VALUE : BOOLEAN_FALSE_VALUE.
     */
    public static final int BOOLEAN_FALSE_VALUE = 0;

    public static final int BOOLEAN_TRUE_VALUE = 1;

    /**
     * Event names all start with "Camera_", like the setting keys from CAPTURE_MODE_KEY to
     * CAPTURE_SCENE_MODE_KEY further down.
     */
    public static final String RECORDING_SCENE_MODE_EVENT = "Camera_Recording_SceneMode";
    public static final String CAPTURE_MANUAL_MODE_EVENT = "Camera_Capture_ManualMode";
    public static final String RECORDING_MANUAL_MODE_EVENT = "Camera_Recording_ManualMode";
    public static final String MANUAL_AE_LOCK_EVENT = "Camera_ManualMode_AELock";
    public static final String MANUAL_RECORDING_AE_LOCK_EVENT = "Camera_ManualMode_Recording_AELock";
    public static final String LIVE_SNAPSHOT_EVENT = "Camera_LiveSnapshot";
    public static final String PREVIEW_OFF_EVENT = "Camera_PreviewOff";
    public static final String UNIT_SECONDS = "s";
    /**
     * LABEL_AE_AUTO and LABEL_AUTO both hold "Auto", so comparing labels cannot tell them apart.
     */
    public static final String LABEL_AE_AUTO = "Auto";
    public static final String SEPARATOR_PIPE = "|";
    public static final String LABEL_PAUSE = "Pause";
    public static final String LABEL_RESUME = "Resume";

    // 7. 기타 값 (ZOOM_*, FORMAT_*)
    public static final String ZOOM_WIDE = "wide";
    public static final String ZOOM_NARROW = "narrow";
    public static final String ZOOM_NORMAL = "normal";
    public static final String LABEL_MANUAL = "Manual";
    public static final String LABEL_AUTO = "Auto";
    public static final String LABEL_AE_LOCK = "AELock";
    public static final String LABEL_AE_UNLOCK = "AEUnlock";
    public static final int GROUP_0 = 0;

    public static final int GROUP_1 = 1;

    public static final int GROUP_2 = 2;

    public static final int GROUP_3 = 3;
    /**
     * Lower-case format name; the MIME form is VideoDefaults.MIME_IMAGE_JPEG, "image/jpeg".
     */
    public static final String FORMAT_JPEG = "jpeg";
    public static final String STORAGE_INTERNAL_KEY = "internal_storage";
    public static final String STORAGE_EXTERNAL_KEY = "external_storage";
    /**
     * Two package names followed by two fully qualified activity class names; both activity
     * classes sit in one package, which differs from both package constants.
     */
    public static final String PACKAGE_SC = "com.lge.sc";
    public static final String PACKAGE_LCM = "com.lge.lcm";
    public static final String ACTIVITY_DETAIL_VIEW_CLASS = "com.lge.gallery.rc.app.DetailView";
    public static final String ACTIVITY_SLIDING_LIST_CLASS = "com.lge.gallery.rc.app.SlidingListActivity";
    public static final int LIMIT_5 = 5;

    public static final int SECTION_0 = 0;

    public static final int SECTION_1 = 1;

    public static final int SECTION_2 = 2;

    public static final int ENTRY_0 = 0;

    public static final int ENTRY_1 = 1;

    public static final int ENTRY_2 = 2;

    public static final int ENTRY_NONE = -1;

    public static final String CAPTURE_MODE_KEY = "Camera_Capture_Mode";
    public static final String RECORDING_MODE_KEY = "Camera_Recording_Mode";
    public static final String RECORDING_PAUSE_RESUME_KEY = "Camera_Recording_PauseResume";
    public static final String IMAGE_SIZE_KEY = "Camera_ImageSize";
    public static final String VIDEO_SIZE_KEY = "Camera_VideoSize";
    public static final String TIMER_SHUTTER_KEY = "Camera_TimerShutter";
    public static final String CAPTURE_ANGLE_KEY = "Camera_Capture_Angle";
    public static final String RECORDING_ANGLE_KEY = "Camera_Recording_Angle";
    public static final String GPS_KEY = "Camera_GPS";
    public static final String RECORDING_GPS_KEY = "Camera_Recording_GPS";
    public static final String RECORDING_AUDIO_CHANNEL_KEY = "Camera_Recording_AudioChannel";

    public static final String CAPTURE_SCENE_MODE_KEY = "Camera_Capture_SceneMode";
    /**
     * DELAY_HALF_S has the same 500 ms value as BackgroundDetector's wait before it reports
     * background, though that class keeps its own constant.
     */
    public static final long DELAY_1S = 1000;
    public static final long DELAY_HALF_S = 500;
    public static final int ORDER_1 = 1;

    public static final int ORDER_2 = 2;
    public static final int FULL_SCALE = 100;
    public static final int SELECT_NONE = -1;
    public static final int SELECT_0 = 0;
    public static final int SELECT_1 = 1;
    public static final int SELECT_2 = 2;
    public static final int SELECT_3 = 3;
    public static final int TYPE_0 = 0;

    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public static final int TYPE_3 = 3;

    public static final int TYPE_4 = 4;

    public static final int TYPE_5 = 5;

    public static final int TYPE_6 = 6;

    public static final int TYPE_10 = 10;

    public static final int TYPE_13 = 13;

    public static final int TYPE_14 = 14;

    public static final int TYPE_22 = 22;

    public static final int SLOT_1 = 1;

    public static final int SLOT_2 = 2;

    public static final int SLOT_4 = 4;

    public static final int SLOT_3 = 3;

    /**
     * Camera position keys; "rear" and "front" also appear inside SPHERE_HALF_REAR_KEY and
     * SPHERE_HALF_FRONT_KEY.
     */
    public static final String CAMERA_REAR_KEY = "rear";
    public static final String CAMERA_FRONT_KEY = "front";
    public static final String SPHERE_FULL_VALUE = "full";
    public static final String SPHERE_HALF_VALUE = "half";

    // 8. Intent 액션 & 상태 문자열
    public static final String ACTION_REVIEW = "com.android.camera.action.REVIEW";
    /**
     * This is the four-letter text "null", not a null reference. String.valueOf((Object) null)
     * equals it, but a null variable does not, so test with STRING_NULL.equals(value).
     */
    public static final String STRING_NULL = "null";
    /**
     * Equals Boolean.toString(false), and Boolean.parseBoolean(STRING_FALSE) is false.
     */
    public static final String STRING_FALSE = "false";
    /**
     * On, off, auto and none setting values; string comparison is case-sensitive, so "ON" does not
     * equal VALUE_ON.
     */
    public static final String VALUE_AUTO = "auto";
    public static final String VALUE_ON = "on";
    public static final String VALUE_OFF = "off";
    public static final String VALUE_NONE = "none";

    public static final int PAIR_0 = 0;
    public static final int PAIR_1 = 1;
    public static final int RANK_1 = 1;

    public static final int RANK_2 = 2;

    public static final int RANK_3 = 3;

    public static final int INDEX_0 = 0;

    public static final int INDEX_1 = 1;

    public static final int INDEX_2 = 2;

    public static final int INDEX_3 = 3;

    public static final int INDEX_4 = 4;

    public static final int INDEX_5 = 5;

    public static final int INDEX_6 = 6;

    public static final int INDEX_7 = 7;

    public static final int INDEX_8 = 8;

    public static final int INDEX_9 = 9;
    /**
     * int counterparts for 3 s and 0.2 s; DELAY_3000_MS equals DELAY_3S but is int rather than
     * long.
     */
    public static final int DELAY_3000_MS = 3000;
    public static final int DELAY_200_MS = 200;

    public static final int MARK_0 = 0;

    public static final int MARK_1 = 1;

    public static final int MARK_NONE = -1;

    /**
     * MESSAGE_100 and MESSAGE_101 sit well above MESSAGE_0 to MESSAGE_7, so the two ranges never
     * share a value.
     */
    public static final int MESSAGE_0 = 0;

    public static final int MESSAGE_1 = 1;

    public static final int MESSAGE_2 = 2;
    public static final int MESSAGE_4 = 4;

    public static final int MESSAGE_5 = 5;

    public static final int MESSAGE_6 = 6;

    public static final int MESSAGE_7 = 7;
    public static final int MESSAGE_100 = 100;

    public static final int MESSAGE_101 = 101;

    public static final int POSITION_1 = 1;

    public static final int POSITION_2 = 2;

    public static final int POSITION_3 = 3;

    public static final int POSITION_4 = 4;

    public static final int POSITION_5 = 5;

    public static final int POSITION_6 = 6;
    public static final int GRADE_1 = 1;
    public static final int GRADE_2 = 2;
    public static final int GRADE_3 = 3;
    public static final int CATEGORY_0 = 0;
    public static final int CATEGORY_1 = 1;
    public static final int CATEGORY_3 = 3;
    public static final int CATEGORY_4 = 4;
    public static final int CATEGORY_6 = 6;
    public static final int CATEGORY_7 = 7;
    public static final String KEY_SAVE_TO_SD_CARD = "save_camera_in_sd_card";
    public static final String KEY_CAMERA_LOCATION = "camera_location";
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int SWITCH_0 = 0;
    public static final int SWITCH_1 = 1;
    public static final int TOGGLE_0 = 0;
    public static final int TOGGLE_1 = 1;
    public static final int CHOICE_0 = 0;
    public static final int CHOICE_1 = 1;
    /**
     * Shares 0 with BIT_NONE, SWITCH_0, TOGGLE_0 and CHOICE_0.
     */
    public static final int DEFAULT_VALUE = 0;
    public static final int BIT_NONE = 0;
    public static final int BIT_1 = 1;
    public static final int BIT_2 = 2;
    public static final int BIT_4 = 4;

    public static final int BIT_8 = 8;
    public static final int BIT_16 = 16;
    /**
     * Union of every BIT flag: 1 | 2 | 4 | 8 | 16 = 31, binary 11111, so x & BIT_ALL keeps only
     * those five bits.
     */
    public static final int BIT_ALL = 31;

    public static final int PART_1 = 1;

    public static final int PART_2 = 2;

    public static final int PART_4 = 4;

    public static final int PART_8 = 8;

    /**
     * Union of the PART flags: 1 | 2 | 4 | 8 = 15, and PART_ALL & ~PART_4 is 11, every part except
     * PART_4.
     */
    public static final int PART_ALL = 15;

    /**
     * Extension without the dot, unlike VideoDefaults.EXT_MP4 (".mp4"): "clip" + "." +
     * FILE_EXT_MP4 gives "clip.mp4".
     */
    public static final String FILE_EXT_MP4 = "mp4";
}
