package com.lge.adsuclient.jni.session;

public class DmSyncMLMsgData {
	public byte bySyncMLMsg[] = new byte[24 * 1024]; // Array of DM SyncML Message to be prepared
	public int  isyncMLMsgLen = 0;     // bySyncMLMsg length
	public DmSyncMLMsgData() {
		bySyncMLMsg = new byte[24 * 1024];
		isyncMLMsgLen = 0;
	}
}
