/*
 * Stores a supported shutter-speed list in the parameters through setLgSSList. Null, non-list and
 * empty values are skipped, and setOption always returns null.
 */
package com.lge.osc.options;

import java.util.ArrayList;

public class LgShutterSpeedSupport extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {

		if (value != null && value instanceof ArrayList<?>) {
			ArrayList<String> ssList = (ArrayList<String>) value;
			if (ssList != null && ssList.size() != 0) {
				parameters.setLgSSList(ssList);
			}
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		// Shutter speed support is get only, not set.
		return null;
	}
}
