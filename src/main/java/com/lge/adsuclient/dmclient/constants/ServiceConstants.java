package com.lge.adsuclient.dmclient.constants;

/**
 * Service constants interface for DmClient library
 */
public interface ServiceConstants {
	/**
	 * Service class name constants
	 */
	public static final String serviceClassName = "com.lge.adsuclient.service.DmServiceProcessor";
}
