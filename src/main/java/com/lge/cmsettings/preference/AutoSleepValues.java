/*
 * String constants for the auto-sleep choices, given in seconds as text, where "0" means never.
 */
package com.lge.cmsettings.preference;

public interface AutoSleepValues {
	 String SLEEP_1MIN = "60";
	 String SLEEP_2MIN= "120";
	 String SLEEP_5MIN= "300";
	 String SLEEP_NEVER= "0";
}
