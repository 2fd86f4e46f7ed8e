package com.lge.osc.options;

/**
 * For set an option.
 *
 * <pre>
 * key : "view_mode"
 * value : exposureProgram
 * 		exposureProgram : manual or auto
 *
 * </pre>
 * 
 */
public class ExposureProgram extends ExposureProgramSupport{

	/**
	 * Reads nothing. It inherits the program codes from ExposureProgramSupport.
	 */
	@Override
	public void getOption(Object option, OscParameters params) {
	}

	@Override
	public OscData setOption(OscParameters params) {

		// params must not be null, because there is no guard here.
		String viewMode = params.get("view_mode");
		if(viewMode == null)
			return null;
		
		OscData oscData = null;
		
		// Any view_mode other than "manual" sends the normal program, code 2.
		if("manual".equals(viewMode)){
			oscData = new OscData("exposureProgram", Integer.valueOf(MANUAL));
			
		}else{
			oscData = new OscData("exposureProgram", Integer.valueOf(NORMAL_PROGRAM));
		}
		
		return oscData;
	}
}
