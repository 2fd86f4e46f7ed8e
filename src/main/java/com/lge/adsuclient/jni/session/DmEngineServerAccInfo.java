package com.lge.adsuclient.jni.session;

public class DmEngineServerAccInfo {
	public int iConRefIndex = 0; /* Reference the list of parameter */
	public String strServerAuthName = null; /* Server Auth name */
	public String strServerNonce = null; /* Server nonce */
	public String strServerPW = null; /* DM server password used for authentication */
	public String strClientNonce = null;
	public String strClientPW = null; /* DM client password used for authentication */
	public int iPortNum = 0; /* Port Number of DM server */
	public String strUserName = null; /* Indicate user name for authentication */
	public int iAddrType = 0;
	public int iAuthPref = 0;
	public int iClientAuthPref = 0; /* Preferred authentication method for client */
	public String strDMAccURI = null; /* DM Account URI */
	public String strAuthPref = null;
	public String strAddr = null; /* Address of DM server */
}
