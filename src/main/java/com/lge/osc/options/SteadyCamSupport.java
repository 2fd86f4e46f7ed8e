/*
 * Records whether steady cam is supported from an incoming Boolean through setSteadyCamSupported.
 * Other types are ignored, and setOption returns nothing.
 */
package com.lge.osc.options;

public class SteadyCamSupport extends OptionItem {
	@Override
	public void getOption(Object value, OscParameters parameters) {
		if (value != null && value instanceof Boolean) {
			parameters.setSteadyCamSupported(((Boolean) value).booleanValue());
		}

	}

	@Override
	public OscData setOption(OscParameters parameters) {
		// Nothing to do
		return null;
	}
}
