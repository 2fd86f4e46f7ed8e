/*
 * Collects the camera address, header names and values, request paths and JSON field names that
 * the sync tasks use to build their requests and read the camera's replies. HOST and PORT are read
 * from the camera host class once, when this class is first loaded. Every task URL is built as
 * scheme + HOST + ":" + PORT + path.
 */
package com.lge.cmsettings.sync;

public class ApiConstants {

	public static final String HOST = com.lge.octopus.CameraHost.host();
	public static final String PORT = String.valueOf(com.lge.octopus.CameraHost.port());

	public static final String NOTICE_URL = ApiConstants.HTTP_SCHEME + HOST + ":"+ PORT + "/etc/notice/notice.html";

	public static final String HTTP_SCHEME = "http://";

	public static final String HEADER_CONTENT_TYPE = "Content-Type";
	public static final String HEADER_ACCEPT = "Accept";
	public static final String HEADER_XSRF_PROTECTED = "X-XSRF-Protected";
	public static final String CONTENT_TYPE_JSON_UTF8 = "application/json;charset=utf-8";
	public static final String CONTENT_TYPE_JSON = "application/json";
	public static final String XSRF_VALUE = "1";
	public static final String JSON_MIME_TYPE = "application/json";

	public static final String PATH_CHECK_FOR_UPDATES = "/osc/checkForUpdates";
	public static final String PATH_INFO = "/osc/info";
	public static final String PATH_STATE = "/osc/state";
	public static final String PATH_COMMANDS = "/settings/commands";
	public static final String PATH_SETTINGS_GET = "/settings/get";
	public static final String PATH_SETTINGS_SET = "/settings/set";

	public static final String KEY_SERIAL_NUMBER = "serialNumber";
	public static final String KEY_FIRMWARE_VERSION = "firmwareVersion";
	public static final String KEY_FINGERPRINT = "fingerprint";

	// common
	public static final String KEY_NAME = "name";
	public static final String KEY_TARGET = "target";
	public static final String KEY_PARAMETERS = "parameters";
	public static final String KEY_CODE = "code";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_RESULTS = "results";
	public static final String KEY_STATE_FINGERPRINT = "stateFingerprint";
	public static final String KEY_WAIT_TIMEOUT = "waitTimeout";
	public static final String KEY_MODEL = "model";

}
