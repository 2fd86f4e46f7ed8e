package com.lge.adsuclient.jni.session;

public class DmNotificationData {
	/* Indicate whether the associated data is interactive or non-interactive */
	public int iUiMode = 0;
	public boolean binitator = false;
	public long lsessId = 0;
	public String strServerId = "";
}
