package com.lge.adsuclient.dmclient.constants;

/**
 * Provides the name for key constants saved in DmConfig interface for DmConfig
 */
public interface DmConfigKeys {

	/**
	 * Name constants
	 */
	public static final String deviceConfigName = "DMDeviceConfig";

	/**
	 * Report session type key constants
	 */
	public static final String reportSessionTypeKey = "ReportSessionType";

	/**
	 * Report session result key constants
	 */
	public static final String reportSessionResultKey = "ReportSessionResult";

	/**
	 * Config version key constants
	 */
	public static final String configVersionKey = "ConfigVersion";

	/**
	 * DM log key constants
	 */
	public static final String dmLogKey = "DMLog";

	/**
	 * Session time key constants
	 */
	public static final String lastSessionTimeKey = "LastSessionDateTime";

	/**
	 * Dialog status key constants
	 */
	public static final String dialogStatusKey = "DialogStatus";

	/**
	 * Previous Dialog status key constants
	 */
	public static final String previousDialogStatusKey = "PreviousDialogStatus";

	/**
	 * Status dialog key constants
	 */
	public static final String statusDialogTextKey = "StatusDialogText";

	/**
	 * Package download path key constants
	 */
	public static final String packageDlPathKey = "PackageDlPath";

	/**
	 * Package download path type key constants
	 */
	public static final String packageDlPathTypeKey = "PackageDlPathTtpe";

	/**
	 * Upload size key constants
	 */
	public static final String uploadSizeKey = "UploadSize";
}
