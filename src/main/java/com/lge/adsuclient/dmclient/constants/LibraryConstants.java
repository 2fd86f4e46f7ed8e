package com.lge.adsuclient.dmclient.constants;

import com.lge.adsuclient.StringRes;

/**
 * Library constants interface for DmClient library
 */
public interface LibraryConstants {

	/**
	 * Library name constants
	 */
	public static final String libraryName = "SCADSUClient_Lib";

	/**
	 * Package prefix string constants
	 */
	public static final String packagePrefix = "com.lge.sc";

	/**
	 * Device name string resource id
	 */
	public static final int deviceNameResId = StringRes.adsu_device_name_360cam;
}
