/*
 * Reads the list of supported exposure programs and marks manual support in the parameters. The
 * program codes are shared with the subclass that sends the exposure program.
 */
package com.lge.osc.options;

import com.lge.osc.util.OscCamLog;

import java.util.ArrayList;

public class ExposureProgramSupport extends OptionItem {
	/**
	 * Program codes as compared with the camera's values: 0 not defined, 1 manual, 2 normal
	 * program.
	 */
	protected final int NOT_DEFINE = 0;
	protected final int MANUAL = 1;
	protected final int NORMAL_PROGRAM = 2;

	@Override
	public void getOption(Object option, OscParameters params) {
		if (option != null && option instanceof ArrayList<?>) {
			int value;
			try {
				ArrayList<Integer> exposureProgramList = (ArrayList<Integer>) option;
				for (Integer exposureProgramValue : exposureProgramList) {
					value = exposureProgramValue;
					// Sets the flag when any entry equals 1, e.g. [2, 1]. It is never set to false
					// here, so a list without 1 keeps any earlier value. A non-Integer element
					// throws ClassCastException, which is caught below.
					if (value == MANUAL) {
						params.set("manual-supported", true);
					}
				}
			} catch (Exception e) {
				OscCamLog.e("ExposureProgram Type conversion error ");
				e.printStackTrace();
			}
		}
	}

	@Override
	public OscData setOption(OscParameters params) {
		return null;
	}

}
