/*
 * Abstract DM session API with a static factory that returns a DmSessionController for a given
 * context, and a static lookup from session type numbers to their log names. Subclasses provide
 * starting a session by type and server URL, by URI and details, or by raw data and MIME type.
 * They also provide cancelling, a running check, and access to the result and notification data.
 */
package com.lge.adsuclient.dmclient.session2;

import android.util.SparseArray;

import com.lge.adsuclient.dmclient.app.IDmMoProcessorListener;
import com.lge.adsuclient.jni.session.DmNotificationData;

public abstract class DmSession {
	/**
	 * Filled once by the static block below and only read after that.
	 */
	private static final SparseArray<String> SESSION_NAMES = new SparseArray<String>();

	public static DmSession create(DmSessionContext context) {
		return new DmSessionController(context);
	}

	public abstract void setContext(DmSessionContext context);

	public abstract void setMoListener(IDmMoProcessorListener listener);

	public abstract DmNotificationData getNotificationData();

	public abstract void start();

	public abstract void cancel();

	public abstract boolean isRunning();

	public abstract DmSessionResult startWithType(int sessionType, String serverUrl);

	public abstract DmSessionResult startWithUri(String uri, String details);

	public abstract DmSessionResult startWithData(byte[] data, String mimeType);

	public abstract DmSessionResult getResult();

	static {
		SESSION_NAMES.put(0, "DM_CLIENTINITIATED_SESSION");
		SESSION_NAMES.put(1, "DM_SERVERINITIATED_SESSION");
		SESSION_NAMES.put(2, "DM_REPORTINITIATED_SESSION");
		SESSION_NAMES.put(3, "DM_FOTAINITIATED_SESSION");
		SESSION_NAMES.put(4, "DM_AUTOINITIATED_SESSION");
		SESSION_NAMES.put(6, "DM_EULACANCELINITIATED_SESSION");
		SESSION_NAMES.put(7, "DM_DLREPORTINITIATED_SESSION");
		SESSION_NAMES.put(8, "DM_BOOTSTRAPINITIATED_SESSION");
		SESSION_NAMES.put(9, "DM_HFA_DC_SESSION");
		SESSION_NAMES.put(10, "DM_HFA_PRL_SESSION");
		SESSION_NAMES.put(11, "DM_HFA_FUMO_SESSION");
		SESSION_NAMES.put(12, "DM_CI_DC_SESSION");
		SESSION_NAMES.put(13, "DM_CI_PRL_SESSION");
		SESSION_NAMES.put(14, "DM_CI_FUMO_SESSION");
		SESSION_NAMES.put(15, "DM_CI_DC_MENU_SESSION");
		SESSION_NAMES.put(16, "DM_CI_UNLOCK_SIM_SESSION");
	}

	public static String getSessionName(int sessionType) {
		// Returns null for an unmapped type, such as 5 or 17, because SparseArray.get yields null
		// when the key is absent.
		return SESSION_NAMES.get(sessionType);
	}
}
