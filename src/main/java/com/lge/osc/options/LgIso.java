package com.lge.osc.options;

import com.lge.externalcamera.NetworkParameterConstants;

/**
 * For set an option.
 *
 * <pre>
 * key : "_lgISO"
 * value : iso
 * 		iso : int, stored as "lg-iso"
 * </pre>
 */
public class LgIso extends OptionItem {
	@Override
	public void getOption(Object value, OscParameters parameters) {
		if (value != null && value instanceof Integer) {
			parameters.set(NetworkParameterConstants.KEY_MANUAL_ISO, Integer.toString((Integer) value));
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData value = null;

		if (parameters != null) {
			String iso = parameters.get(NetworkParameterConstants.KEY_MANUAL_ISO);
			if (iso != null) {
				value = new OscData("_lgISO", Integer.parseInt(iso));
			}
		}
		return value;
	}
}
