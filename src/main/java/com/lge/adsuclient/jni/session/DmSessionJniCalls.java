/*
 * Static native methods that run a session in native code: configure it, start it, process a
 * notification, register a value at a URI, resume it, process a received server package, and end
 * or abort it. Callers pass mutable holder objects such as DmServerPkgInfoData and
 * DmSyncMLMsgData, which are created with 24 KB byte buffers. Each method returns an int.
 */
package com.lge.adsuclient.jni.session;

/* FOTA DM Session 관련 함수 */
public class DmSessionJniCalls {
	
	public static native int DMInitSessionConfig(DmSessionCfgData sessCfgData, DmEngineServerAccInfo serverAccInfo, String sTreeFolderPath);
	public static native int DMAbortSession();
	public static native int DMEndSession();
	public static native int DMProcessNotification(byte[] notifyMsgData, int iMsgLen, boolean binitator, DmNotificationData notView);
	public static native int DMRegisterMO(String uri, String value);
	public static native int DMStartSession(int iSessionType, DmNotificationData notView, DmGenAlertData genalert, DmAlertItem[] alertData, int iAlertsCount, DmSyncMLMsgData msgData, DmHmac hmacdata);
	public static native int DMResumeSession( DmHmac hmacdata, DmAlertRespData alertRespData, DmUiAlertData  uiAlertData, int iUiAlertData_length, DmServerPkgInfoData  serverPkgInfo);
	public static native int DMProcessServerPkg(DmRecdBodyData recdBodyData, DmHmac hmacdata ,DmUiAlertData  uiAlertData, int iUiAlertData_length, DmServerPkgInfoData serverPkgInfo);
}
