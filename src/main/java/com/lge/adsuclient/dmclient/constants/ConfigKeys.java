package com.lge.adsuclient.dmclient.constants;

/**
 * Interface provides the key names for DmConfig
 */
public interface ConfigKeys {

	/**
	 * Battery check rate key constants
	 */
	public static final String batteryCheckKey = "BatteryCheckAtLeast";

	/**
	 * Retry count key constants
	 */
	public static final String retryCountKey = "NoOfRetryConnect";

	/**
	 * Retry interval key constants
	 */
	public static final String retryIntervalKey = "IntervalOfRetry";

	/**
	 * Identifier type key constants
	 */
	public static final String identifierTypeKey = "IdentifierType";

	/**
	 * Roaming support key constants
	 */
	public static final String roamingSupportKey = "SupportRoaming";

	/**
	 * Auto update key constants
	 */
	public static final String autoUpdateKey = "AutoUpdate";

	/**
	 * Over ap key constants
	 */
	public static final String overApKey = "OverAP";

	/**
	 * Connection timeout key constants
	 */
	public static final String connTimeoutKey = "ConnTimeOut";

}
