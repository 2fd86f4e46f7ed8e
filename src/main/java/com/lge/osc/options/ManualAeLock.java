/*
 * Reports _manualAELock from the "lg-manual-mode-reset" parameter: "0" gives "lock", "1" gives
 * "unlock", and any other value or null gives no data. Incoming values are ignored.
 */
package com.lge.osc.options;

public class ManualAeLock extends OptionItem {
	@Override
	public void getOption(Object value, OscParameters parameters) {
		// Nothing to do
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData value = null;
		
		if (parameters != null) {
			String type = parameters.get("lg-manual-mode-reset");
			if ("0".equals(type)) {
				value = new OscData("_manualAELock", "lock");
			} else if ("1".equals(type)) {
				value = new OscData("_manualAELock", "unlock");
			}
		}
		return value;
	}
}
