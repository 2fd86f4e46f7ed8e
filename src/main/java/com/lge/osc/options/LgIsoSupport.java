/*
 * Copies a supported-ISO list that arrives as an ArrayList into the parameters through
 * setLgIsoList. setOption always returns null, so nothing is reported back.
 */
package com.lge.osc.options;

import com.lge.osc.util.OscCamLog;

import java.util.ArrayList;

public class LgIsoSupport extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {
		if (value != null && value instanceof ArrayList<?>) {
			try {
				parameters.setLgIsoList((ArrayList<String>) value);
			} catch (Exception e) {
				OscCamLog.e("WBList Type conversion error ");
				e.printStackTrace();
			}
		}
	}

	public OscData setOption(OscParameters parameters) {
		return null;
	}
}
