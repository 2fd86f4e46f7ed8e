/*
 * Shared constants for the preview pipeline: stream locations, socket timeouts in milliseconds,
 * parser modes and message codes. The camera host and keep-alive port are read from CameraHost
 * once, when the class is initialised.
 */
package com.lge.osc.previewplayer;

public class PreviewConstants {
	// GoPro url
	public static final String     HLS_M3U8_PATH     		= "http://10.5.5.9:8080/live/amba.m3u8";
	public static final String     HLS_FILE_NAME     		= "amba_hls-";
	public static final String     HLS_PREFIX        		= "http://10.5.5.9:8080/live/";
	public static final String     TS_EXTENSION      		= ".ts";
	// IP
	public static final String 	   OSC_CAMERA_IP	 		= com.lge.octopus.CameraHost.host();
	public static final String     GOPRO_CAMERA_IP 	 		= "10.5.5.9";
	// hls connection timeout
	public static final int        HLS_CONNECTION_TIMEOUT 	= 3000;
	public static final int        HLS_READ_TIMEOUT       	= 3000;
	// udp connection timeout
	public static final int        UDP_CONNECTION_TIMEOUT 	= 10000;

	public static final int 	   GOPRO_UDP_PORT 		 	= 8554;
	public static final int 	   OSC_CAMERA_UDP_PORT 	 	= com.lge.octopus.CameraHost.keepAlivePort();

	public static final long	   OSC_CAMERA_KEEP_ALIVE_INTERVAL 	= 100;
	
	public static final String 	   UDP_STREAM_CONTROL_URL  = "http://10.5.5.9:8080/gp/gpControl/execute?p1=gpStream&c1=";

	// TSParser Mode
	public static final int 	   PARSING_ONLY_VIDEO			  = 0;
	public static final int 	   PARSING_ONLY_AUDIO             = 1;
	public static final int 	   PARSING_VIDEO_AND_AUDIO        = 2;
	
	//handler message
	public static final int		   INFO_FIRST_FRAME				  = 100;
	public static final int		   DECODER_PREPARE_FAIL_ERROR  	  = 800;
	public static final int	   	   UDP_CONNECTION_TIMEOUT_ERROR   = 700;
	public static final int		   HLS_CONNECTION_TIMEOUT_ERROR   = 600;
	public static final int		   HLS_M3U8_ERROR   				  = 601;

	public static final int		   TOTAL_TS_FILE_NUM     		   	 = 16;
}
