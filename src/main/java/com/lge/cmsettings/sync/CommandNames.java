/*
 * Holds the command names that CommandTask sends and then matches against the reply's name field.
 */
package com.lge.cmsettings.sync;

public class CommandNames {

	public static final String ACTION_WIFI_RESET = "_wifiReset";
	public static final String ACTION_ERASE_STORAGE = "_eraseStorage";

	final ApiConstants api;

	public CommandNames(ApiConstants api) {
		this.api = api;
	}
}
