/*
 * Holds the stream's shared constants: the camera and hotspot endpoints, the HLS playlist and
 * segment naming, network timeouts in milliseconds, the message what codes sent to the status and
 * event handlers, and the track selection modes.
 */
package com.lge.camera.stream;

public class StreamConfig {

    public static final String CAMERA_HOST = "10.5.5.9";
    public static final int RTSP_PORT = 8554;

    /**
     * Read from CameraHost when this class is first initialised.
     */
    public static final String HOTSPOT_HOST = com.lge.octopus.CameraHost.host();
    public static final int HOTSPOT_PORT = com.lge.octopus.CameraHost.keepAlivePort();

    /* HTTP_LIVE_STREAMING */
    public static final long POLL_INTERVAL_MS = 100;
    public static final String HLS_PLAYLIST_URL = "http://" + CAMERA_HOST + ":8080/live/amba.m3u8";
    public static final String HLS_SEGMENT_PREFIX = "amba_hls-";
    public static final String HLS_SEGMENT_SUFFIX = ".ts";
    public static final int MAX_SEGMENT_COUNT = 16;
    /* HTTP_LIVE_STREAMING_END */

    public static final String HLS_BASE_URL = "http://" + CAMERA_HOST + ":8080/live/";
    public static final int CONNECT_TIMEOUT_MS = 3000;
    public static final int READ_TIMEOUT_MS = 3000;
    public static final int SOCKET_TIMEOUT_MS = 10000;
    /**
     * The command is appended after c1=.
     */
    public static final String CONTROL_COMMAND_URL = "http://" + CAMERA_HOST + ":8080/gp/gpControl/execute?p1=gpStream&c1=";

    public static final int MSG_PLAYBACK_WARNING = 601;
    public static final int MSG_PLAYBACK_ERROR = 600;
    public static final int MSG_SOCKET_TIMEOUT = 700;
    public static final int MSG_PREPARE_ERROR = 800;
    public static final int MSG_FIRST_FRAME = 100;
    /**
     * PreviewPlayer.getFormatType sends these format codes as message what values, and sends 0
     * when no shape matches.
     */
    public static final int FORMAT_EQUAL_SIDES = 200;
    public static final int FORMAT_DOUBLE_WIDTH = 201;
    public static final int FORMAT_DOUBLE_HEIGHT = 202;
    public static final int MSG_FORMAT_UNAVAILABLE = 203;

    /**
     * TsParserWrapper's getModeZero, getModeOne and getModeBoth return 0, 1 and 2, the same values
     * as these modes.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
}
