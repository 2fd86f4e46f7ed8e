/*
 * Gives the camera's address and the fixed strings that the HTTP tasks put in request bodies and
 * compare against replies.
 */
package com.lge.cmsettings.http;

/**
 * HTTP configuration values and keys.
 */
public class HttpConfig {
	/**
	 * IP and PORT are read once from CameraHost when this class loads. Every request URL is built
	 * from these values.
	 */
	public static final String IP = com.lge.octopus.CameraHost.host();
	public static final String PORT = String.valueOf(com.lge.octopus.CameraHost.port());

	/**
	 * Setting names sent in the parameters of /settings/get and /settings/set. HttpSettingsGetTask
	 * matches reply entries against them.
	 */
	public class KEY {
		public static final String WIFI_SSID = "_wifiSSID";
		public static final String WIFI_PASSWORD = "_wifiPW";

		public static final String SOUND = "_sound";
		public static final String TOTAL_SPACE = "_totalCapacity";
		public static final String FREE_SPACE = "_freeCapacity";

		public static final String AUTO_SLEEP = "_sleepTime";

		public static final String PLUG_TYPE = "_plugType";
		public static final String BATTERY_STATE = "_batteryState";
		public static final String BATTERY_LEVEL = "_batteryLevel";
	}

	public class COMMANDS {
		public static final String WIFI_RESET = "_wifiReset";
		public static final String ERASE_STORAGE = "_eraseStorage";
	}

	/**
	 * Value sent as parameters.target in a /settings/commands body.
	 */
	public class TARGET {
		public static final String INTERNAL = "Internal";
		public static final String EXTERNAL = "External";
		public static final String ALL = "All";
	}

	/**
	 * DONE is compared with a command reply's results field. ERROR also serves locally as the
	 * marker for a failed update check.
	 */
	public class RESULT {
		public static final String DONE = "done";
		public static final String ERROR = "error";
	}
}
