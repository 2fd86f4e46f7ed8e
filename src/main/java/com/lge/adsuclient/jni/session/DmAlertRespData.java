package com.lge.adsuclient.jni.session;

public class DmAlertRespData {
	public int iRespDataLen = 0; /* response data length */
	public String strRespData = null; /* Response data */
}
