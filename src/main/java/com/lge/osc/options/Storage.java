/*
 * Saves an incoming String storage value with setStorageInfo. Non-String values are ignored, and
 * setOption returns null.
 */
package com.lge.osc.options;

public class Storage extends OptionItem{

	@Override
	public void getOption(Object value, OscParameters parameters) {
		
		if ( value != null && value instanceof String)
			parameters.setStorageInfo((String) value);
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		// Nothing to do
		return null;
	}

}
