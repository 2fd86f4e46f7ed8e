package com.lge.adsuclient.dmclient.constants;

/**
 * Ui event constants interface for DmClient library
 */
public interface UiEventConstants {
	public static final String uiEventAction = "com.lge.adsuclient.UI_EVENT";
}
