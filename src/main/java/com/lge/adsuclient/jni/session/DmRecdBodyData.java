package com.lge.adsuclient.jni.session;

public class DmRecdBodyData {
	public byte[] byMsgBodyRcvd = null; /* Server response data */
	public long lMsgBodyRcvdLen = 0; /* Server response data length */
}
