/*
 * Maps the _lgShutterSpeed option to the "shutter-speed" parameter in both directions. getOption
 * stores a String value as it is, and setOption reports it back only when the parameter is set.
 */
package com.lge.osc.options;

public class LgShutterSpeed extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {
		if (value != null && value instanceof String) {
			String ss = (String) value;
			parameters.set("shutter-speed", ss);
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData value = null;

		if (parameters != null) {
			String ss = parameters.get("shutter-speed");
			if (ss != null) {
				value = new OscData("_lgShutterSpeed", ss);
			}
		}

		return value;

	}
}
