package com.lge.adsuclient.jni.session;

public class DmSessionCfgData {
	public int iDMVersion = 0;
	public int iDMEncoding = 0; // DM session encoding
	public int iMaxMsgSize = 0;
	public int iMaxObjSize = 0;
	public int iMaxSegLength = 0;
	public int iMaxURIDepth = 0; // Maximum depth of URI supported by DM agent
	public int iMaxURILength = 0; // Maximum length of URI supported by DM agent
	public boolean bLargeObject = false; // Requests the DM Engine to use large or small objects
	public String strBaseFolder = null; // Base folder for storing all contents of DM Engine
	public boolean bDmLog = false;
}
