/*
 * Converts _lgWhiteBalance between an Integer option value and the decimal string that
 * setLgWhiteBalance stores and getLgWhiteBalance returns.
 */
package com.lge.osc.options;

public class LgWhiteBalance extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {
		if (value != null && value instanceof Integer) {
			String wb = Integer.toString(((Integer) value).intValue());
			parameters.setLgWhiteBalance(wb);
		} 
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData value = null;
		
		if (parameters != null) {
			String wb =  parameters.getLgWhiteBalance(); 
			if (wb != null) {
				// parseInt throws NumberFormatException if the stored string is not a decimal
				// integer.
				value = new OscData("_lgWhiteBalance", Integer.parseInt(wb));
			}
		}
		return value;
	}
}
