/*
 * Converts between flash setting strings and their int codes, and from shooting mode numbers to
 * mode names. The two flash methods agree on four pairs: off is 50, on is 51, auto is 52 and
 * flash-rear-on is 53.
 */
package com.lge.camera.device;

public final class ParamConverter {

	public static int flashStringToValue(String value) {
		// Anything unrecognised maps to 50, the value shown as "off"
		int true_value = 50;

		// Comparing from the literal side lets a null value fall through to 50 without an
		// exception.
		if ("auto".equals(value)) {
			true_value = 52;
		} else if ("on".equals(value)) {
			true_value = 51;
		} else if ("flash-rear-on".equals(value)) {
			true_value = 53;
		}

		return true_value;
	}

	public static String shootingModeToString(int shootingMode) {
		String value = null;

		// For example, 1 gives "normal", while 0, 4 or any other unlisted number gives "clean", so
		// the result is never null.
		switch (shootingMode) {
			case 1:
				value = "normal";
				break;

			case 2:
				value = "manual";
				break;

			case 3:
				value = "manual_video";
				break;

			default:
				value = "clean";
				break;
		}

		return value;
	}

	public static String flashValueToString(int value) {
		String true_value;

		switch (value) {
			case 52:
				true_value = "auto";
				break;
			case 53:
				true_value = "flash-rear-on";
				break;
			case 51:
				true_value = "on";
				break;
			// Any code other than 51, 52 or 53 reads as "off", for example 0 or 99.
			default:
				true_value = "off";
				break;
		}

		return true_value;
	}


}
