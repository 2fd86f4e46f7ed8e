/*
 * Holds user name, algorithm and MAC strings, all null until assigned.
 */
package com.lge.adsuclient.jni.session;

public class DmHmac {
	public String strUserName = null;
	public String strAlgorithm = null;
	public String strMac = null;
}
