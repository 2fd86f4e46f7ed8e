package com.lge.adsuclient.jni.session;

public class DmAlertItem {
	public String strTargetURI = null; /* Target URI.It is case sensitive */
	public String strResultData = null; /* result data */
	public int iDmFormat = 0; /* Represent format of Node whose value is being set */
	public int iMarkElement = 0; /* Represent the generated element */
	public int iDataLen = 0; /* data length of the present item */
}
