/*
 * Reads single values from the dmclient.ini asset as Java properties, reopening and parsing the
 * file on every call with no caching. Each getter returns a fixed default (0, false or null) when
 * the context is unset, the asset cannot be read or the key is missing, and it logs any exception.
 */
package com.lge.adsuclient.util;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.Properties;

/**
 *	ini 설정에 대한 Utility class이다.
 *
 */
public class IniConfig {
	private static final String logTag = IniConfig.class.getSimpleName();

	public static int getIntProperty(String pKey) {
		int retValue = 0;

		if (AppContext.getContext() != null) {
			try {
				Properties properties = new Properties();
				AssetManager assetManager = AppContext.getContext().getAssets();
				InputStream inputStream = assetManager.open(DmFileNames.iniFileName);
				try {
					properties.load(inputStream);
				} finally {
					// Closing in finally releases the asset stream even when load throws.
					inputStream.close();
				}
				String lValue = properties.getProperty(pKey);

				// A missing key passes null to parseInt. Its NumberFormatException lands in the
				// catch and yields 0, and a non-numeric value does the same.
				retValue = Integer.parseInt(lValue);
				properties.clear();
			} catch (Exception e) {
				retValue = 0;
				Logger.log(logTag, Logger.LOG_ERROR, "Exception. Message is " + e.getMessage());
			}
		}

		return retValue;
	}

	public static boolean getBooleanProperty(String pKey) {
		boolean retValue = false;

		if (AppContext.getContext() != null ) {
			try {
				Properties properties = new Properties();
				AssetManager assetManager = AppContext.getContext().getAssets();
				InputStream inputStream = assetManager.open(DmFileNames.iniFileName);
				try {
					properties.load(inputStream);
				} finally {
					inputStream.close();
				}
				String lValue = properties.getProperty(pKey);
				properties.clear();

				// Only the text "true", in any letter case, gives true; a missing key or any other
				// value gives false.
				if (true == Boolean.valueOf("true".equalsIgnoreCase(lValue))) {
					retValue = true;
				}
			} catch (Exception e) {
				retValue = false;
				Logger.log(logTag, Logger.LOG_ERROR, "Exception. Message is " + e.getMessage());
			}
		}

		return retValue;
	}

	public static String getStringProperty(String pKey) {
		String retValue = null;

		if (AppContext.getContext() != null) {
			try {
				Properties properties = new Properties();
				AssetManager assetManager = AppContext.getContext().getAssets();
				InputStream inputStream = assetManager.open(DmFileNames.iniFileName);
				try {
					properties.load(inputStream);
				} finally {
					inputStream.close();
				}
				retValue = properties.getProperty(pKey, null);
				properties.clear();
			} catch (Exception e) {
				retValue = null;
				Logger.log(logTag, Logger.LOG_ERROR, "Exception. Message is " + e.getMessage());
			}
		}

		return retValue;
	}
}
