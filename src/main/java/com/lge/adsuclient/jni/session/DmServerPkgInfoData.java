package com.lge.adsuclient.jni.session;

public class DmServerPkgInfoData {
	public byte[] bySendData = new byte[24 * 1024];
	public int iSendDataLen = 0; /* data length of the present package */
	public String strResponseURL = null; // URL for respective management server
	
	public DmServerPkgInfoData() {
		bySendData = new byte[24 * 1024];
	}
}
