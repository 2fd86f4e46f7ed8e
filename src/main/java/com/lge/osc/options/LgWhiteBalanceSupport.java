/*
 * Hands a white-balance list that arrives as an ArrayList to setLgWbList. If that call throws, the
 * exception is logged and its stack trace printed instead of being passed on.
 */
package com.lge.osc.options;

import com.lge.osc.util.OscCamLog;

import java.util.ArrayList;

public class LgWhiteBalanceSupport extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {

		if (value != null && value instanceof ArrayList<?>) {
			try {
				// The cast is unchecked, so the list's elements are not checked to be Strings
				// here.
				parameters.setLgWbList((ArrayList<String>) value);
			} catch (Exception e) {
				OscCamLog.e("WBList Type conversion error ");
				e.printStackTrace();
			}
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		// WB Supported is only get only not set.
		return null;
	}
}
