/*
 * Stores an incoming Integer count of remaining pictures through setAvailablePictures. setOption
 * always returns null.
 */
package com.lge.osc.options;

public class RemainPictures extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {
		if (value != null && value instanceof Integer) {
			parameters.setAvailablePictures((Integer) value);
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		return null;
	}

}
