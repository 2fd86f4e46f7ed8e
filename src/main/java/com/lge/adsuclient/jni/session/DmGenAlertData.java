package com.lge.adsuclient.jni.session;

public class DmGenAlertData {
	public String strCorrelator = null; /* mapping command and result */
	public String strSourceURI = null; /* Source URI */
	public String strAlertType = null; /* alert type for the present session */
}
