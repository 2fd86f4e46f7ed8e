/*
 * Stores an incoming remainingSpace value as a decimal string. Long and Integer are accepted,
 * other types are ignored, and setOption produces no data.
 */
package com.lge.osc.options;

public class RemainStorage extends OptionItem {

	@Override
	public void getOption(Object value, OscParameters parameters) {

		if (value != null) {
			if (value instanceof Long)
				parameters.set("remainingSpace", Long.toString((Long)value));
			else if (value instanceof Integer)
				parameters.set("remainingSpace", Integer.toString((Integer)value));				
		} 
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		// Nothing to do
		return null;
	}	
	
}
