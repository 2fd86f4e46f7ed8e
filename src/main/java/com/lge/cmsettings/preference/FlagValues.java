/*
 * Integer flag values, where 1 means enabled and 0 means disabled.
 */
package com.lge.cmsettings.preference;

public interface FlagValues{
	 int ENABLED = 1;
     int DISABLED = 0;
}
