/*
 * Hands an incoming ArrayList of storage names to setSupportedStorage without checking its
 * elements. Other types are ignored, and setOption always returns null.
 */
package com.lge.osc.options;

import java.util.ArrayList;

public class SupportedStorage extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {
		if(value != null && value instanceof ArrayList<?>) {
			@SuppressWarnings("unchecked")
			ArrayList<String> supportedStorage = (ArrayList<String>)value;
			parameters.setSupportedStorage(supportedStorage);
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		return null;
	}

}
