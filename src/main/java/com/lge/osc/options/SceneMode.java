/*
 * Passes _sceneMode between a String option value and the parameters' scene mode. setOption
 * returns null when either the parameters or the scene mode is null.
 */
package com.lge.osc.options;

public class SceneMode extends OptionItem {
	@Override
	public void getOption(Object value, OscParameters parameters) {
		if (value != null && value instanceof String) {
			parameters.setSceneMode((String) value);
		}
	}

	@Override
	public OscData setOption(OscParameters parameters) {
		OscData optionData = null;
		if (parameters != null) {
			String sceneMode = parameters.getSceneMode();
			if (sceneMode != null) {
				optionData = new OscData("_sceneMode", sceneMode);
			}
		}
		return optionData;
	}
}
