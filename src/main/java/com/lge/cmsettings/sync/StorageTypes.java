/*
 * Holds the storage target names; SettingsManager.eraseStorage sends EXTERNAL as the command
 * target.
 */
package com.lge.cmsettings.sync;

public class StorageTypes {

	public static final String INTERNAL = "Internal";
	public static final String EXTERNAL = "External";
	public static final String ALL = "All";

	final ApiConstants api;

	public StorageTypes(ApiConstants api) {
		this.api = api;
	}

}
