/*
 * Drives one OMA DM client session through a native engine reached by DmSessionJniCalls, carrying
 * SyncML messages to the server over an HttpClient2 transport. A session starts through
 * startWithType, startWithData or startWithUri. The typed path configures the engine from the
 * account profile in the DmSessionContext, has the engine build the first alert message, and posts
 * it. It then loops, feeding each server reply back into the engine and posting the engine's
 * answer until the engine reports an end or an error. sessionOpen tracks whether an engine session
 * needs ending, and cancel only raises a flag that the engine wrappers and the exchange loop check
 * afterwards, turning the result into engine code 18; start() clears per-session state before
 * reuse.
 */
package com.lge.adsuclient.dmclient.session2;

import com.lge.adsuclient.dmclient.app.DmMoProcessor;
import com.lge.adsuclient.dmclient.app.IDmMoProcessorListener;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.dmclient.datastorage.AccProfile;
import com.lge.adsuclient.dmclient.datastorage.DmExecCommand;
import com.lge.adsuclient.dmclient.datastorage.ExecCmdInfoStore;
import com.lge.adsuclient.dmclient.download.HttpClient2;
import com.lge.adsuclient.dmclient.download.HttpProgressListener;
import com.lge.adsuclient.dmclient.session.ErrorCodeMapper;
import com.lge.adsuclient.jni.session.DmAlertItem;
import com.lge.adsuclient.jni.session.DmAlertRespData;
import com.lge.adsuclient.jni.session.DmEngineServerAccInfo;
import com.lge.adsuclient.jni.session.DmGenAlertData;
import com.lge.adsuclient.jni.session.DmHmac;
import com.lge.adsuclient.jni.session.DmNotificationData;
import com.lge.adsuclient.jni.session.DmRecdBodyData;
import com.lge.adsuclient.jni.session.DmServerPkgInfoData;
import com.lge.adsuclient.jni.session.DmSessionCfgData;
import com.lge.adsuclient.jni.session.DmSessionJniCalls;
import com.lge.adsuclient.jni.session.DmSyncMLMsgData;
import com.lge.adsuclient.jni.session.DmUiAlertData;
import com.lge.adsuclient.util.Logger;

import java.util.ArrayList;

public class DmSessionController extends DmSession implements HttpProgressListener {
	private static final String logTag = DmSessionController.class.getSimpleName();

	/**
	 * Status holder for the session: startDmSession2 sets code 2 and posting sets 3, which
	 * processTransportResponse requires before it runs its loop; its error-detail field holds the
	 * request URL that the next post goes to.
	 */
	private SessionResultInfo dmStatus;

	private DmSessionCfgData sessionCfgData; // it is a session data

	private DmEngineServerAccInfo dmServerInfo;

	private DmSyncMLMsgData syncMLMsgData;

	private DmHmac dmHmac;

	private DmNotificationData notiData;

	/**
	 * Account profile loaded by configureSession; it is null when the server id is unknown, which
	 * makes startSessionOnNetwork fail with DMSESSION_ERR_SYSTEM.
	 */
	private AccProfile mAccProfile;

	private DmSessionContext profileStore;

	/**
	 * Last session outcome returned by getResult; null until some step records a result, and plain
	 * successes are not written here.
	 */
	private DmSessionResult resultCode;

	/**
	 * Passed to the engine as the firmware-notification flag in startWithData; the shown code only
	 * ever sets it to false.
	 */
	private boolean notiByFumo;

	/**
	 * Created lazily on first need and reused for the whole session; start() resets and drops it
	 * so the next session builds a new client.
	 */
	private HttpClient2 transport = null;

	/**
	 * Set by cancel() and checked after every engine call and before each send or loop round; only
	 * the constructor and start() clear it.
	 */
	private boolean cancelRequested = false;
	/**
	 * True from initSessionConfig until endSessionIfPending calls DMEndSession, so error paths can
	 * all call endSessionIfPending and the engine session is still ended only once.
	 */
	private boolean sessionOpen = false;


	/**
	 * Starts with a fresh status holder and no pending cancel; until setContext is called, the
	 * context wrappers below return null or false because their failures are caught.
	 */
	public DmSessionController() {
		dmStatus = new SessionResultInfo();
		cancelRequested = false;
		// retry loading the native library after an earlier failure
		if (DmClientController.libraryLoadFailed) {
			DmClientController.retryLoadLibrary();
			// The flag is cleared after one retry so later instances do not reload the library
			// again.
			DmClientController.libraryLoadFailed = false;
		}
	}

	public DmSessionController(DmSessionContext profileStore) {
		this();
		setContext(profileStore);
	}

	/**
	 * Asks the engine to open a session and build the first message into syncMLMsgData; returns
	 * engine code 1 (DMENGINE_FAILURE) when the native call throws, and 18
	 * (DMENGINE_CLIENT_SESSIONABORT) if cancel was requested meanwhile, after ending the engine
	 * session.
	 */
	private int startSessionJni(int sesType, DmNotificationData notiData, DmGenAlertData genAlertData,
			DmAlertItem[] dmAlertItems, int dmMaxMsgSize, DmSyncMLMsgData syncMLMsgData, DmHmac dmHmac) {
		int result = 1;

		try {
			result = DmSessionJniCalls.DMStartSession(sesType, notiData, genAlertData, dmAlertItems,
					dmMaxMsgSize, syncMLMsgData, dmHmac);
		} catch (UnsatisfiedLinkError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (NoClassDefFoundError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}

		if (cancelRequested) {
			endSessionIfPending();
			result = 18;
		}
		return result;
	}

	/**
	 * Hands one received server package to the engine; the engine's reply bytes and the next
	 * response URL come back in dmInfoData. Same fallback rules as startSessionJni: 1 on a thrown
	 * error, 18 after a cancel.
	 */
	private int processServerPkgJni(DmRecdBodyData rcvData, DmHmac dmHmac, DmUiAlertData alertData,
			int maxLength, DmServerPkgInfoData dmInfoData) {
		int result = 1;

		try {
			result = DmSessionJniCalls.DMProcessServerPkg(rcvData, dmHmac, alertData, maxLength, dmInfoData);
		} catch (UnsatisfiedLinkError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (NoClassDefFoundError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}

		if (cancelRequested) {
			endSessionIfPending();
			result = 18;
		}
		return result;
	}

	/**
	 * Returns null when the context has no matching node or the lookup throws, which
	 * configureSession treats as an invalid profile.
	 */
	private AccProfile loadAccountProfile(String serverId) {
		AccProfile currentProfile = null;
		try {
			currentProfile = profileStore.findNode(serverId);
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
		return currentProfile;
	}

	/**
	 * Maps a session type to the generic-alert type string sent in the first message; any unlisted
	 * type, such as 0, 2, 7 or 8, keeps the user-request default. Types 4 and 11 both yield the
	 * firmware device-request string, and 3 and 14 both yield user-request.
	 */
	private String toAlertTypeName(int sessionType) {
		String cmd = "org.openmobilealliance.dm.firmwareupdate.userrequest"; /* default value userinitiated */

		switch (sessionType) {
		case 1:
			cmd = "org.openmobilealliance.dm.firmwareupdate.pushrequest";
			break;
		case 3:
			cmd = "org.openmobilealliance.dm.firmwareupdate.userrequest";
			break;
		case 4:
			cmd = "org.openmobilealliance.dm.firmwareupdate.devicerequest";
			break;
		case 6:
			cmd = "org.openmobilealliance.dm.firmwareupdate.eularequest";
			break;
		case 9:
			cmd = "org.openmobilealliance.dm.deviceconfiguration.hfa";
			break;
		case 10:
			cmd = "org.openmobilealliance.dm.prlupdate.devicerequest";
			break;
		case 11:
			cmd = "org.openmobilealliance.dm.firmwareupdate.devicerequest";
			break;
		case 12:
			cmd = "org.openmobilealliance.dm.deviceconfiguration.devicerequest";
			break;
		case 13:
			cmd = "org.openmobilealliance.dm.prlupdate.userrequest";
			break;
		case 14:
			cmd = "org.openmobilealliance.dm.firmwareupdate.userrequest";
			break;
		case 15:
			cmd = "org.openmobilealliance.dm.deviceconfiguration.userrequest";
			break;
		case 16:
			cmd = "org.openmobilealliance.dm.unlocksim.userrequest";
			break;
		case 17:
			cmd = "org.openmobilealliance.dm.firmwareupdate.wifidevicerequest";
			break;
		case 18:
			cmd = "org.openmobilealliance.dm.firmwareupdate.gcmdevicerequest";
			break;

		default:
			break;
		}

		Logger.log(logTag, 1, "convertSessionTypeToAlertType(), (" + sessionType + ")"
				+ DmSession.getSessionName(sessionType) + " is " + cmd);
		return cmd;
	}

	/**
	 * Reduces the session type to the engine's session mode: 0 and 8 give 0, 1 gives 1, and every
	 * other type gives 2, so type 7 maps to 2.
	 */
	private int toSessionMode(int iSessionType) {

		int result;

		if (iSessionType == 0 || iSessionType == 8) {
			result = 0;
		} else if (iSessionType == 1) {
			result = 1;
		} else {
			result = 2;
		}
		return result;
	}

	/**
	 * Translates an HttpClient2 send result into a session result; 1 is success, 3 and 7 both mean
	 * a network error, and any unlisted code such as 0 or 4 falls back to DMSESSION_ERR_SYSTEM.
	 */
	private DmSessionResult toResultCode(int dmEngineRc) {
		DmSessionResult dmSessionRc = DmSessionResult.DMSESSION_ERR_SYSTEM;
		switch (dmEngineRc) {
		case -1:
			dmSessionRc = DmSessionResult.DMSESSION_ERROR;
			break;
		case 1:
			dmSessionRc = DmSessionResult.DMSESSION_SUCCESS;
			break;
		case 2:
			dmSessionRc = DmSessionResult.DMSESSION_ERR_SYSTEM;
			break;
		case 3:
			dmSessionRc = DmSessionResult.DMSESSION_ERR_NETWORK;
			break;
		case 5:
			dmSessionRc = DmSessionResult.DMSESSION_ERR_BAD_URL;
			break;
		case 6:
			dmSessionRc = DmSessionResult.DMSESSION_ERR_SERVER_UNAVAILABLE;
			break;
		case 7:
			dmSessionRc = DmSessionResult.DMSESSION_ERR_NETWORK;
			break;
		default:
			break;
		}
		return dmSessionRc;
	}

	/**
	 * Names an engine return code for logs only; unlisted codes return null, which then prints as
	 * "null".
	 */
	private String engineResultName(int result) {
		String support = null;
		switch (result) {
		case 0:
			support = "DMENGINE_OK";
			break;
		case 1:
			support = "DMENGINE_FAILURE";
			break;
		case 10:
			support = "DMENGINE_SS_END";
			break;
		case 13:
			support = "DMENGINE_SS_AUTHFAIL";
			break;
		case 16:
			support = "DMENGINE_EXEC_FIN";
			break;
		case 18:
			support = "DMENGINE_CLIENT_SESSIONABORT";
			break;
		case 69:
			support = "DMENGINE_TREE_LOADFAIL";
			break;
		case 70:
			support = "DMENGINE_CMD_PROCESS_TARGET_NOT_FOUND";
			break;
		case 80:
			support = "DMENGINE_CMD_PROCESS_FAIL";
			break;

		default:
			break;
		}
		return support;
	}

	/**
	 * Ends the engine session only while one is marked open and clears the mark, so repeated calls
	 * from error paths, cancel checks and start() do nothing after the first.
	 */
	private void endSessionIfPending() 
	{
		if (sessionOpen)
		{
			endSessionJni();
			sessionOpen = false;
		}
	}

	/**
	 * Returns 1 when the native call throws; callers here do not act on the value.
	 */
	private int endSessionJni() {
		int result = 1;
		try {
			result = DmSessionJniCalls.DMEndSession();
		} catch (UnsatisfiedLinkError e) {
			Logger.log(logTag, 3, "Exception: )" + e.getMessage());
		} catch (NoClassDefFoundError e) {
			Logger.log(logTag, 3, "Exception: )" + e.getMessage());
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception: )" + e.getMessage());
		}
		return result;
	}

	/**
	 * The same encoding value configures the engine in configureSession and is passed to
	 * sendRequest, so the message format and the HTTP request agree.
	 */
	private int getEncodingType() {
		return 1;
	}

	/**
	 * The context lookups below share one rule: any exception, including one from a missing
	 * context, is logged and the default (false or null) is returned.
	 */
	private boolean isDebugLogEnabled() {
		boolean enable = false;
		try {
			enable = profileStore.isDebugLogEnabled();
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
		return enable;
	}

	private String loadServerId() {
		String currentServer = null;
		try {
			currentServer = profileStore.getServerId();
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
		return currentServer;
	}

	private void clearDmTree() {
		try {
			profileStore.clearDmTree();
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
	}

	/**
	 * Returns null on failure, which activateProfileIfListed treats like an empty list.
	 */
	private ArrayList<AccProfile> loadProfileList() {
		ArrayList<AccProfile> accountList = null;
		try {
			accountList = profileStore.getNodes();
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
		return accountList;
	}

	private String getProfileFolder() {
		String path = null;
		try {
			path = profileStore.getProfileFolder();
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
		return path;
	}

	private String getBaseFolder() {
		String path = null;
		try {
			path = profileStore.getBaseFolder();
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
		return path;
	}

	/**
	 * Builds the generic alert for the first message and starts the engine session; engine code 0
	 * means the first message is ready. The limit is 8 * 1024 * 3 = 24576 bytes, the same as the
	 * configured maximum message size.
	 */
	public int startAlertSession(int iSessionType) {
		int iDmSesMode = toSessionMode(iSessionType);
		int dmMaxMsgSize = 8 * 1024 * 3;

		DmGenAlertData dmGenAlertData = new DmGenAlertData();
		DmAlertItem dmAlertItem[] = new DmAlertItem[1];
		dmAlertItem[0] = new DmAlertItem();

		if (iSessionType == 2 || iSessionType == 7) {
			// report the result of a firmware update or download
			DmExecCommand dmExecCmdData = ExecCmdInfoStore.getExecCmdInfo();
			// With no stored exec command there is nothing to report, so engine code 1 is returned
			// without starting the engine session.
			if (dmExecCmdData == null) {
				Logger.log(logTag, 3, "dmExecCmdData is null");
				return 1;
			}
			// Only exec type 3 sets the download-and-update alert type; other exec types leave the
			// alert type as DmGenAlertData sets it.
			if (dmExecCmdData.execType == 3) {
				dmGenAlertData.strAlertType = "org.openmobilealliance.dm.firmwareupdate.downloadandupdate";
			}
			dmGenAlertData.strCorrelator = dmExecCmdData.correlator;
			// The source URI drops the last path segment, so a uri "./FwUpdate/Pkg/Update" gives
			// "./FwUpdate/Pkg".
			if (dmExecCmdData.uri != null) {
				dmGenAlertData.strSourceURI = dmExecCmdData.uri.substring(0, dmExecCmdData.uri.lastIndexOf('/'));
			}
			dmAlertItem[0].strResultData = profileStore.getMessage(dmExecCmdData.resultCode);
			// getMessage must give a non-null string here.
			dmAlertItem[0].iDataLen = dmAlertItem[0].strResultData.length();
			// The mark element carries the FOTA status derived from the stored result code, while
			// the context's message text goes in the item data.
			dmAlertItem[0].iMarkElement = ErrorCodeMapper.toFotaStatusCode(dmExecCmdData.resultCode);
			dmAlertItem[0].iDmFormat = 1;

			Logger.log(logTag, 1, "Generic Alert Report Data (Update or Download Result) = "
					+ dmAlertItem[0].strResultData);
		} else if (iSessionType != 1) {
			// Reached for every type except 1, 2 and 7; type 1 sends the alert data and item
			// exactly as their constructors left them.
			dmAlertItem[0].iMarkElement = 7;
			dmAlertItem[0].iDmFormat = 1;
			dmGenAlertData.strAlertType = toAlertTypeName(iSessionType);
		}

		// Fresh holders for this session: postSyncMLMessage later sends syncMLMsgData.bySyncMLMsg
		// as the request body and attaches dmHmac to the transport.
		dmHmac = new DmHmac();
		syncMLMsgData = new DmSyncMLMsgData();
		int result = startSessionJni(iDmSesMode, notiData, dmGenAlertData, dmAlertItem, dmMaxMsgSize, syncMLMsgData,
				dmHmac);

		Logger.log(logTag, 1,
				"startSessionInJni()'s result = (" + result + ") " + engineResultName(result));

		return result;
	}

	// continue the session flow, authentication resume
	public int resumeSession(DmHmac rcvDmHmac, DmAlertRespData dmAlertRespData, DmUiAlertData dmAlertData,
			int maxWorkingBuffSize, DmServerPkgInfoData pkgInfoData) {
		int result = 1;

		try {
			// Same rules as the other engine wrappers: engine code 1 if the native call throws,
			// and 18 with the engine session ended if cancel was requested.
			result = DmSessionJniCalls.DMResumeSession(rcvDmHmac, dmAlertRespData, dmAlertData, maxWorkingBuffSize,
					pkgInfoData);
		} catch (UnsatisfiedLinkError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (NoClassDefFoundError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
		if (cancelRequested) {
			endSessionIfPending();
			result = 18;
		}

		return result;
	}

	public int initSessionConfig(DmSessionCfgData dmSessionCfgData, DmEngineServerAccInfo accInfo, String strFolder) {
		int result = 1;

		try {
			// Any engine session left from an earlier run is ended before the new configuration is
			// loaded.
			endSessionJni();
			result = DmSessionJniCalls.DMInitSessionConfig(dmSessionCfgData, accInfo, strFolder);
		} catch (UnsatisfiedLinkError e) {
			Logger.log(logTag, 0, "Exception in Library while Initializing :" + e.getMessage());
		} catch (NoClassDefFoundError e) {
			Logger.log(logTag, 0, "Exception in Library while Initializing :" + e.getMessage());
		} catch (Exception e) {
			Logger.log(logTag, 0, "Exception in Library while Initializing :" + e.getMessage());
		}

		// The session is marked open whatever the init result, so a later endSessionIfPending
		// always calls DMEndSession.
		sessionOpen = true;
		
		if (cancelRequested) {
			endSessionIfPending();
			result = 18;
		}

		return result;
	}

	/**
	 * Loads the account profile for strAccId, turns it into the engine configuration and server
	 * account info, then initialises the engine; returns 1 when the id is null or the profile is
	 * not found, otherwise the init result. The do-while(false) is a block that break can leave
	 * early. Each call replaces the profile, configuration, notification and server-info objects,
	 * so nothing from a previous configuration carries over.
	 */
	public int configureSession(String strAccId) {
		int engineRc = 1;

		Logger.log(logTag, 0, "[START] SessionConfig()");

		mAccProfile = new AccProfile();
		sessionCfgData = new DmSessionCfgData();
		notiData = new DmNotificationData();
		dmServerInfo = new DmEngineServerAccInfo();

		do {
			if (null == strAccId) {
				// Only the null-id case records a result code; an unknown profile returns 1 and
				// leaves resultCode unchanged.
				resultCode = DmSessionResult.DMSESSION_ERR_DIFFERENT_ACTIVE_PROFILE;
				Logger.log(logTag, 3, "Server ID on DM Account is NULL");
				break;
			}

			// On failure this leaves mAccProfile null, replacing the empty profile created above.
			mAccProfile = loadAccountProfile(strAccId);
			if (mAccProfile == null) {
				Logger.log(logTag, 3, "strActiveProfile is not valid");
				break;
			}

			// Engine limits: 24576-byte messages, large objects up to 15,000,000 bytes, URI
			// segments of 52, depth 9 and total length 255, DM version 2.
			sessionCfgData.iMaxMsgSize = 8 * 1024 * 3;

			sessionCfgData.iMaxObjSize = 15000000;
			sessionCfgData.bLargeObject = true;
			sessionCfgData.strBaseFolder = getBaseFolder();

			sessionCfgData.iMaxSegLength = 52;
			sessionCfgData.iMaxURIDepth = 9;
			sessionCfgData.iMaxURILength = 255;
			sessionCfgData.iDMVersion = 2;
			sessionCfgData.iDMEncoding = getEncodingType();
			if (isDebugLogEnabled()) {
				sessionCfgData.bDmLog = true;
			} else {
				sessionCfgData.bDmLog = false;
			}

			dmStatus.setServerId(strAccId);
			
			// The context is told which server is active before its HTTP configuration is read for
			// the transport.
			profileStore.setServerUrl(strAccId);
			if (null == transport) {
				transport = HttpClient2.create(this, profileStore.getHttpConfig());
			}

			// The engine gets the server address as the transport combines profile address and
			// port, the same value startSessionOnNetwork uses as the request URL.
			dmServerInfo.strAddr = transport.getHeaderValue(mAccProfile.addr, mAccProfile.portNbr);
			dmServerInfo.strUserName = mAccProfile.clAuthName;
			dmServerInfo.strClientPW = mAccProfile.clAuthPwd;
			dmServerInfo.strClientNonce = mAccProfile.clAuthData;
			dmServerInfo.strServerAuthName = mAccProfile.srAuthName;
			dmServerInfo.strServerPW = mAccProfile.srAuthPwd;
			dmServerInfo.strServerNonce = mAccProfile.srAuthData;
			// A null preference leaves the auth fields at their defaults; matching is
			// case-sensitive, so "hmac" falls into the last branch and gets 6.
			if (null != mAccProfile.aAuthPref) {
				dmServerInfo.strAuthPref = mAccProfile.aAuthPref;
				if ("HMAC".equals(mAccProfile.aAuthPref)
						|| "syncml:auth-MAC".equals(mAccProfile.aAuthPref)
						|| "MAC".equals(mAccProfile.aAuthPref)) {
					// HMAC names give 4, digest names give 5, any other value gives 6, and the
					// client preference always equals the server one.
					dmServerInfo.iAuthPref = 4;
					dmServerInfo.iClientAuthPref = 4;
				} else if ("DIGEST".equals(mAccProfile.aAuthPref)
						|| "syncml:auth-md5".equals(mAccProfile.aAuthPref)) {
					dmServerInfo.iAuthPref = 5;
					dmServerInfo.iClientAuthPref = 5;
				} else {
					dmServerInfo.iAuthPref = 6;
					dmServerInfo.iClientAuthPref = 6;
				}
			}
			dmServerInfo.iAddrType = 1;
			// The account node path in the DM tree, e.g. accGuid "acc1" gives "./DMAcc/acc1".
			dmServerInfo.strDMAccURI = "./DMAcc/" + mAccProfile.accGuid;

			// The profile folder and the base folder both come from the context.
			engineRc = initSessionConfig(sessionCfgData, dmServerInfo, getProfileFolder());

			Logger.log(logTag, 0,
					"[END] SessionConfig(), result = (" + engineRc + ") " + engineResultName(engineRc));

		} while (false);
		return engineRc;
	}

	/**
	 * Parses a raw notification message into outData; engine codes follow the other wrappers, with
	 * 1 on a thrown error and 18 after a cancel.
	 */
	public int processNotificationJni(byte[] data, int datalen, boolean isFumoNoti, DmNotificationData outData) {
		int result = 1;

		try {
			result = DmSessionJniCalls.DMProcessNotification(data, datalen, isFumoNoti, outData);
		} catch (UnsatisfiedLinkError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (NoClassDefFoundError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}
		if (cancelRequested) {
			endSessionIfPending();
			result = 18;
		}

		return result;
	}

	// maps the engine result of a server package to the session result
	public DmSessionResult handleAlertResult(int iDmEngineRc, DmUiAlertData dmUiAlertData) {
		DmSessionResult rc = DmSessionResult.DMSESSION_SUCCESS;
		switch (iDmEngineRc) {
		// Codes 0 and 16 mean the engine produced a reply, which is posted right away; a
		// successful post keeps the exchange loop in processTransportResponse going.
		case 0:
		case 16:
			rc = postSyncMLMessage();
			if (rc != DmSessionResult.DMSESSION_SUCCESS) {
				resultCode = rc;
			}
			break;
		// Session end and the two command-processing failure codes all finish as
		// DMSESSION_COMPLETE.
		case 10:
		case 70:
		case 80:
			// end !!
			rc = DmSessionResult.DMSESSION_COMPLETE;
			resultCode = DmSessionResult.DMSESSION_COMPLETE;
			break;
		case 13:
			rc = DmSessionResult.DMSESSION_ERR_AUTH_FAILURE;
			resultCode = DmSessionResult.DMSESSION_ERR_AUTH_FAILURE;
			break;
		case 18:
			rc = DmSessionResult.DMSESSION_ERR_CANCELED;
			resultCode = DmSessionResult.DMSESSION_ERR_CANCELED;
			break;
		// Code 15 returns DMSESSION_ERR_SYSTEM to the caller but records DMSESSION_ERR_DMENGINE
		// for getResult.
		case 15:
			rc = DmSessionResult.DMSESSION_ERR_SYSTEM;
			resultCode = DmSessionResult.DMSESSION_ERR_DMENGINE;
			break;
		// Any other code, including 1 from a failed native call, is a system error.
		default:
			rc = DmSessionResult.DMSESSION_ERR_SYSTEM;
			resultCode = DmSessionResult.DMSESSION_ERR_SYSTEM;
			break;
		}
		Logger.log(logTag, 1, "DmSessionConstants.DmSessionResultcode = " + rc);
		return rc;
	}

	/**
	 * Runs a typed session to its end; only results other than success and completion are recorded
	 * here, so a completed session keeps whatever the exchange recorded.
	 */
	@Override
	public DmSessionResult startWithType(int sessionType, String serverId) {
		Logger.log(logTag, 0,
				"[START] startSession(), iSessionType = " + getSessionName(sessionType));
		DmSessionResult result = DmSessionResult.DMSESSION_SUCCESS;

		result = startDmSession2(sessionType, serverId);
		if (DmSessionResult.DMSESSION_SUCCESS != result && DmSessionResult.DMSESSION_COMPLETE != result) {
			resultCode = result;
		}

		Logger.log(logTag, 0, "[END] startSession(), result = " + result);
		return result;
	}

	/**
	 * Registers a managed object with the engine. Null arguments return DMSESSION_ERR_SYSTEM
	 * without recording it; otherwise engine code 0 gives success and any other code
	 * DMSESSION_ERR_DMENGINE, and that outcome is recorded.
	 */
	@Override
	public DmSessionResult startWithUri(String moUri, String serverId) {
		Logger.log(logTag, 0, "[START] Registering MO()");
		DmSessionResult res = DmSessionResult.DMSESSION_ERR_SYSTEM;
		if (null == moUri || null == serverId)
			return res;

		int engineRc = registerMoJni(moUri, serverId);
		if (engineRc == 0) {
			res = DmSessionResult.DMSESSION_SUCCESS;
		} else {
			res = DmSessionResult.DMSESSION_ERR_DMENGINE;
		}
		Logger.log(logTag, 0, "[END] Registering MO(), result = (" + res + ") " + res.name());
		resultCode = res;

		return res;
	}

	/**
	 * Configures the engine for serverId and lets it parse the notification. It then checks that
	 * the server named in the notification is a stored account, switching the configuration to it
	 * if it differs. Empty data is rejected like null.
	 */
	@Override
	public DmSessionResult startWithData(byte[] data, String serverId) {
		Logger.log(logTag, 0, "[START] ProcessNotificationMsg()");
		DmSessionResult res = DmSessionResult.DMSESSION_SUCCESS;
		int engineRc = 1;

		do {
			if (null == data || 0 == data.length || null == serverId) {
				res = DmSessionResult.DMSESSION_ERR_SYSTEM;
				Logger.log(logTag, 3, "invalid args");
				break;
			}

			engineRc = configureSession(serverId);
			if (engineRc != 0) {
				Logger.log(logTag, 3,
						"SessionConfig()'s result = (" + engineRc + ") " + engineResultName(engineRc));
				res = DmSessionResult.DMSESSION_ERR_DMENGINE;
				break;
			}

			// notiData was just recreated by configureSession and receives the parsed
			// notification, including the server id checked next.
			engineRc = processNotificationJni(data, data.length, notiByFumo, notiData);
			Logger.log(logTag, 0,
					"processNotificationInJni()' result = (" + engineRc + ") " + engineResultName(engineRc));

			if (engineRc == 0) {
				res = activateProfileIfListed(notiData.strServerId, serverId);
			} else {
				res = DmSessionResult.DMSESSION_ERR_DMENGINE;
			}
			Logger.log(logTag, 0, "[END] ProcessNotificationMsg(), return DmSessionConstants.DmSessionResultcode = ("
					+ res + ") " + res.name());
		} while (false);

		return res;
	}

	/**
	 * The request id is the context's current server id, or null if the lookup throws.
	 */
	@Override
	public String getRequestId() {
		return loadServerId();
	}

	/**
	 * Only the task type reaches the context; the URI, file name and sizes are not forwarded.
	 */
	@Override
	public void onProgress(int taskType, String downloadUri, String downloadFile, long downloadSize, long totalSize) {
		if (null != profileStore) {
			profileStore.setAttribute(taskType, null);
		}
	}

	@Override
	public void onBytesSent(long sentBytes) {

	}

	@Override
	public void setMoListener(IDmMoProcessorListener listener) {
		DmMoProcessor.setDmMoProcessorHandler(listener);
	}

	@Override
	public void setContext(DmSessionContext storage) {
		this.profileStore = storage;
	}

	/**
	 * Drives a typed session: configure, build the first message, then exchange with the server.
	 * Push type 1 skips configuration and reuses the profile, notification data and engine setup
	 * left by an earlier startWithData.
	 */
	public DmSessionResult startDmSession2(int iSessionType, String strProfileId) {
		DmSessionResult result = DmSessionResult.DMSESSION_ERR_DMENGINE;

		Logger.log(logTag, 0,
				"startDmSession(). It will return startDMSessionOnNetwork()' result");
		// State 2 marks the session as started but not yet posted.
		dmStatus.setResultCode(2);

		if (iSessionType != 1) {
			int engineRc = configureSession(strProfileId);
			if (engineRc != 0) {
				Logger.log(logTag, 0, "SessionConfig() result is Error!!  DmEngineResultCode." + engineRc
						+ ", return DmSessionResultCode.DMSESSION_ERR_DMENGINE");
				return DmSessionResult.DMSESSION_ERR_DMENGINE;
			}
		}

		int engineRc = startAlertSession(iSessionType);
		if (engineRc != 0) {
			result = DmSessionResult.DMSESSION_ERR_DMENGINE;
			// Code 69 means the engine could not load the DM tree, so the stored tree is cleared;
			// 18 is a cancel seen by startSessionJni.
			if (engineRc == 69) {
				Logger.log(logTag, 3, "DM Tree file load fail on DM Engine");
				clearDmTree();
			} else if (engineRc == 18) {
				result = DmSessionResult.DMSESSION_ERR_CANCELED;
			}

			// initSessionConfig left the engine session marked open, so it is ended here on any
			// start failure.
			endSessionIfPending();
			Logger.log(logTag, 0, "generateFirstMessage() result is Error!!  DmEngineResultCode." + engineRc
					+ ", return DmSessionResultCode.DMSESSION_ERR_DMENGINE");
			return result;
		}

		// The stored exec result is saved as a flag (true for type 7) and cleared only after the
		// report message is built, so a failed start keeps it for a later attempt.
		if (iSessionType == 2 || iSessionType == 7) {
			boolean defFotaFlag = (iSessionType == 7) ? true : false;
			profileStore.setFlag(ExecCmdInfoStore.getExecCmdStatus(), defFotaFlag);
			ExecCmdInfoStore.clearExecCmdInfo();
			Logger.log(logTag, 1, "Fota results Updated successfully");
		}

		result = startSessionOnNetwork();
		return result;
	}

	/**
	 * Checks strAccId against the server ids of all stored accounts. An empty or unreadable list
	 * returns DMSESSION_ERR_DMENGINE, and a match returns success, reconfiguring the engine when
	 * it differs from currentId. Example: the list holds "A" and "B", the notification names "B"
	 * and the session was configured for "A", so configureSession("B") runs and success is
	 * returned.
	 */
	protected DmSessionResult activateProfileIfListed(String strAccId, String currentId) {
		DmSessionResult result = DmSessionResult.DMSESSION_ERR_DMENGINE;
		boolean bIsValid = false;

		// read DMACC list
		ArrayList<AccProfile> profileList = loadProfileList();
		if (profileList != null && profileList.size() > 0) {
			for (int i = 0; i < profileList.size(); i++) {
				if (strAccId.equals(profileList.get(i).serverId)) {
					bIsValid = true;
					break;
				}
			}
		} else {
			return result;
		}

		if (bIsValid) {
			result = DmSessionResult.DMSESSION_SUCCESS;
			if (!strAccId.equals(currentId)) {
				configureSession(strAccId);
			}
		}
		return result;
	}

	/**
	 * Resets per-session state so the instance can be reused; the transport is reset and then
	 * dropped so the next send creates a new one, and any open engine session is ended last.
	 */
	@Override
	public void start() {
		dmStatus = new SessionResultInfo();
		sessionCfgData = null;
		dmServerInfo = null;
		syncMLMsgData = null;
		dmHmac = null;

		notiData = null;
		mAccProfile = null;

		notiByFumo = false;
		cancelRequested = false;

		if (null != transport) {
			transport.reset();
		}

		transport = null;
		endSessionIfPending();
	}

	/**
	 * Registers the object at datapath for subsystem; same return rules as the other engine
	 * wrappers.
	 */
	public int registerMoJni(String datapath, String subsystem) {
		int result = 1;

		try {
			result = DmSessionJniCalls.DMRegisterMO(datapath, subsystem);
		} catch (UnsatisfiedLinkError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (NoClassDefFoundError e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		} catch (Exception e) {
			Logger.log(logTag, 3, "Exception. Message is" + e.getMessage());
		}

		if (cancelRequested) {
			endSessionIfPending();
			result = 18;
		}

		return result;
	}

	/**
	 * Only raises the flag; running work stops at its next check, after the current engine call or
	 * before the next send. Repeated calls change nothing except that the recorded result is set
	 * to canceled each time.
	 */
	@Override
	public void cancel() {
		if (cancelRequested == false) {
			Logger.log(logTag, 1, "mCancelRequested = false, so set it as true");
			cancelRequested = true;
		} else {
			Logger.log(logTag, 1, "mCancelRequested = true, so do nothing");
		}
		resultCode = DmSessionResult.DMSESSION_ERR_CANCELED;
	}

	@Override
	public DmNotificationData getNotificationData() {
		return notiData;
	}

	/**
	 * True from initSessionConfig until the engine session ends, unless a cancel is pending.
	 */
	@Override
	public boolean isRunning() {
		return sessionOpen && !cancelRequested;
	}

	@Override
	public DmSessionResult getResult() {
		return resultCode;
	}

	/**
	 * Works out the request URL, posts the first message and runs the exchange loop. Without a
	 * port the profile address alone is the URL; with one, the transport combines address and
	 * port. Any non-success result ends the engine session; completion, authentication failure,
	 * the two command failures and cancel pass through, and anything else becomes
	 * DMSESSION_ERR_NETWORK, e.g. DMSESSION_ERR_BAD_URL from a failed post.
	 */
	public DmSessionResult startSessionOnNetwork() {
		DmSessionResult result = DmSessionResult.DMSESSION_SUCCESS;

		Logger.log(logTag, 0, "[START] startDMSessionOnNetwork()");
		if (mAccProfile == null) {
			Logger.log(logTag, 3, "mAccProfile is null");
			result = DmSessionResult.DMSESSION_ERR_SYSTEM;
		} else {
			if (mAccProfile.portNbr == null || mAccProfile.portNbr.length() == 0) {
				dmStatus.setErrorDetail(mAccProfile.addr);
			} else {
				if (null == transport) {
					transport = HttpClient2.create(this, profileStore.getHttpConfig());
				}
				dmStatus.setErrorDetail(transport.getHeaderValue(mAccProfile.addr, mAccProfile.portNbr));
				transport.setUri(dmStatus.getErrorDetail());
				// A null URL ends the engine session and fails with DMSESSION_ERR_SYSTEM before
				// anything is sent.
				if (dmStatus.getErrorDetail() == null) {
					endSessionIfPending();
					Logger.log(logTag, 3, "mDmStatus.mRequestUrl is null");
					result = DmSessionResult.DMSESSION_ERR_SYSTEM;
					return result;
				}
			}

			result = postSyncMLMessage();
			if (result == DmSessionResult.DMSESSION_SUCCESS) {
				// State 3 lets processTransportResponse read the server's reply.
				dmStatus.setResultCode(3);
				result = processTransportResponse();
			}

			if (result != DmSessionResult.DMSESSION_SUCCESS) {
				endSessionIfPending();
				if (result == DmSessionResult.DMSESSION_COMPLETE
						|| result == DmSessionResult.DMSESSION_ERR_AUTH_FAILURE
						|| result == DmSessionResult.DMSESSION_ERR_CMD_PROCESS_FAIL
						|| result == DmSessionResult.DMSESSION_ERR_CMD_PROCESS_TARGET_NOT_FOUND
						|| result == DmSessionResult.DMSESSION_ERR_CANCELED) {

				} else {
					result = DmSessionResult.DMSESSION_ERR_NETWORK;
				}
			}

			Logger.log(logTag, 0,
					"[END] startDMSessionOnNetwork(), return DmSessionConstants.DmSessionResultcode = " + result);
		}
		return result;
	}

	/**
	 * Sends the engine's current message as a POST and maps the transport result. The URL is the
	 * error-detail value when set, which is the response URL from the last server package, and
	 * otherwise the profile address with its port. A pending cancel returns DMSESSION_ERR_CANCELED
	 * without sending.
	 */
	public DmSessionResult postSyncMLMessage() {
		DmSessionResult result = DmSessionResult.DMSESSION_ERR_SYSTEM;
		int transportRet;
		if (null == transport) {
			transport = HttpClient2.create(this, profileStore.getHttpConfig());
		}

		// Without a message holder, setBody is not called.
		if (syncMLMsgData != null) {
			transport.setBody(syncMLMsgData.bySyncMLMsg);
		}
		transport.setHmac(dmHmac); // add hmac to transport

		if (dmStatus.getErrorDetail() == null) {
			if (mAccProfile == null) {
				Logger.log(logTag, 3, "mAccProfile is null");
				result = DmSessionResult.DMSESSION_ERR_SYSTEM;
			} else {
				transport.setUri(transport.getHeaderValue(mAccProfile.addr, mAccProfile.portNbr));
			}
		} else {
			transport.setUri(dmStatus.getErrorDetail());
		}

		if (!cancelRequested) {
			transportRet = transport.sendRequest(getEncodingType(), "POST",
					"application/vnd.syncml.dm+wbxml, application/vnd.syncml.dm+xml", null);
			result = toResultCode(transportRet);
			// Set even after a failed send; callers check the returned result before reading a
			// response.
			dmStatus.setResultCode(3);
		} else {
			return DmSessionResult.DMSESSION_ERR_CANCELED;
		}

		return result;
	}

	/**
	 * Runs the package exchange only when the status is 3; in any other state it returns success
	 * without doing anything.
	 */
	public DmSessionResult processTransportResponse() {
		DmSessionResult result = DmSessionResult.DMSESSION_SUCCESS;

		Logger.log(logTag, 0, "[START] processTransportRsp()");

		DmServerPkgInfoData dmServerPkgData = new DmServerPkgInfoData();
		DmRecdBodyData rcvData = new DmRecdBodyData();
		int engineRc = 0;

		switch (dmStatus.getResultCode()) {

		case 3:
			// exchange packages with the server until the session ends or fails
			if (null == transport) {
				transport = HttpClient2.create(this, profileStore.getHttpConfig());
			}
			DmUiAlertData uiAlertData = null;
			do {
				uiAlertData = new DmUiAlertData();

				// Cancel is checked at the top of every round so no further package is processed
				// once it is requested.
				if (cancelRequested) {
					Logger.log(logTag, 3, "User press cancel...");
					endSessionIfPending();
					result = DmSessionResult.DMSESSION_ERR_CANCELED;
					return result;
				}

				// Both the HMAC data and the body come from the last response the transport
				// received.
				dmHmac = transport.getHmac();
				rcvData.byMsgBodyRcvd = transport.getBody();
				if (rcvData.byMsgBodyRcvd != null) {
					rcvData.lMsgBodyRcvdLen = rcvData.byMsgBodyRcvd.length;
				}

				// Output fields are cleared each round so a reply or URL from the previous package
				// is not sent again if the engine leaves them unset.
				dmServerPkgData.bySendData = null;
				dmServerPkgData.iSendDataLen = 0;
				dmServerPkgData.strResponseURL = null;

				// Quotes and surrounding spaces are removed from the HMAC user name, e.g.
				// "\"user\" " becomes user, before the engine checks it.
				if (dmHmac != null && !dmHmac.strUserName.isEmpty()) {
					dmHmac.strUserName = dmHmac.strUserName.replace("\"","");
					dmHmac.strUserName = dmHmac.strUserName.trim();
				}
				engineRc = processServerPkgJni(rcvData, dmHmac, uiAlertData, 8 * 1024 * 3, dmServerPkgData);
				Logger.log(logTag, 1,
						"processServerPkgInJni()'s result = (" + engineRc + ") " + engineResultName(engineRc));

				// The engine's reply becomes the next request body posted by handleAlertResult.
				if (syncMLMsgData != null) {
					syncMLMsgData.bySyncMLMsg = dmServerPkgData.bySendData;
					syncMLMsgData.isyncMLMsgLen = dmServerPkgData.iSendDataLen;
				}

				// The response URL from this package becomes the next request URL; a null value
				// sends the next post to the profile address again.
				dmStatus.setErrorDetail(dmServerPkgData.strResponseURL);
				// handleAlertResult posts the reply for codes 0 and 16; the loop repeats only
				// while the engine keeps producing replies and every post succeeds.
				result = handleAlertResult(engineRc, uiAlertData);

			} while ((engineRc == 0 || engineRc == 16) && result == DmSessionResult.DMSESSION_SUCCESS);

		// Case 3 falls through here once the loop ends.
		default:
			break;
		}

		Logger.log(logTag, 1,
				"[END] processTransportRsp(), DmSessionConstants.DmSessionResultcode = " + result);

		return result;
	}

}
