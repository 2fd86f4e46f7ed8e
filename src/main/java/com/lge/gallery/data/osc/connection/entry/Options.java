/*
 * Holds the supported-storage option value; the setter returns this object so calls can be
 * chained.
 */
package com.lge.gallery.data.osc.connection.entry;

public class Options {

	private String[] _supportedStorage;

	public String[] getSupportedStorage() {
		return _supportedStorage;
	}

	public Options setSupportedStorage(String[] supportedStorage) {
		_supportedStorage = supportedStorage;
		return this;
	};
}
