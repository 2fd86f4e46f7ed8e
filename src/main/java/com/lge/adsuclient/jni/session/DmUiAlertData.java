package com.lge.adsuclient.jni.session;

public class DmUiAlertData {
	public int nAlertType = 0;
	public int iMINDT = 0;
	public int iMAXDT = 0;
	public String strDefaultResp = null; /* Default response if any for corresponding alert */
	public int iUIMAXLEN = 0;
	public char cInputType = 0;
	public char cEchoType = 0;
	public String[] strItemData = null; /*Rsp data of corresponding alert */
	public DmUiAlertData() {
		iMAXDT = 0;
		strDefaultResp = null;
		iUIMAXLEN = 0;
		cInputType = 0;
		cEchoType = 0;
		strItemData = null;
	}
}
