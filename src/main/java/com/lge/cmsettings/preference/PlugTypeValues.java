/*
 * String names for the power source: unplugged, AC or USB.
 */
package com.lge.cmsettings.preference;

public interface PlugTypeValues {
	 String UNPLUGGED = "Unplugged";
     String PLUG_AC = "AC";
     String PLUG_USB = "USB";
}
