/*
 * Maps _timer between an Integer option value and the parameters' timer time, as a string going in
 * and an int coming back.
 */
package com.lge.osc.options;

public class Timer extends OptionItem {
	@Override
	public void getOption(Object value, OscParameters parameters) {
		String time;
		if (value != null && value instanceof Integer) {
			int timer = ((Integer) value).intValue();
			// Only (0, 3, 10) time values allowed
			if ((timer == 0 || timer == 3 || timer == 10)
					&& (time = Integer.toString((Integer) value)) != null) {
				// Any other value, such as 5, leads to no setTimerTime call at all.
				parameters.setTimerTime(time);
			}
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData optionData = null;
		if (parameters != null) {
			int time = parameters.getTimerTime();
			// A negative value or one above 10, for example -1 or 15, gives null.
			if (time >= 0 && time <= 10) { // Only time values from 0 to 10
											// are reported
				optionData = new OscData("_timer", time);
			}
		}
		return optionData;
	}
}
