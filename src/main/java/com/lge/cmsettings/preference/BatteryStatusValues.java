/*
 * String constants that name the battery charging states.
 */
package com.lge.cmsettings.preference;

public interface BatteryStatusValues{
	 String DISCONNECTED = "disconnect";
     String CHARGING = "charging";
     String CHARGED = "charged";
     String UNKNOWN= "unknown";
}
