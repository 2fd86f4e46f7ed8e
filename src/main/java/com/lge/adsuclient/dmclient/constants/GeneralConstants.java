package com.lge.adsuclient.dmclient.constants;

/**
 * General constants interface for DmClient library
 */
public interface GeneralConstants {

	/**
	 * General constants for operator
	 */
	public static final String operatorType = "Operator";

	/**
	 * General constants for full
	 */
	public static final String fullType = "Full";

	/**
	 * General constants for WiFi
	 */
	public static final String wifiType = "WiFi";

	/**
	 * Level zero constant
	 */
	public static final int levelZero = 0;

	/**
	 * Level one constant
	 */
	public static final int levelOne = 1;

	/**
	 * Level two constant
	 */
	public static final int levelTwo = 2;

	/**
	 * Constants for protocol version
	 */
	public static final String protocolVersion = "1.2";

	/**
	 * Maximum size of file
	 */
	public static final long maxFileSize = 5 * 1024 * 1024;

	/**
	 * Suffix of cache directory
	 */
	public static final String cacheDirSuffix = ".adsuclient";

	/**
	 * Gdpr key
	 */
	final public String gdprKey = "GDPR";

	/**
	 * Eula key
	 */
	final public String eulaKey = "EULA";
}
