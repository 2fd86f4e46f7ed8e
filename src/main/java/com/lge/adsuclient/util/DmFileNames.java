/*
 * File names and a directory name used by the client; IniConfig opens iniFileName from the app
 * assets.
 */
package com.lge.adsuclient.util;

/**
 *  File name constants.
 **/

public interface DmFileNames {

	public final String iniFileName = "dmclient.ini";
	public final String ddfXmlName = "DDF_12.xml";
	public final String ddfDatName = "DDF_12.dat";
	public final String accessoryDir = "accessory";
}
