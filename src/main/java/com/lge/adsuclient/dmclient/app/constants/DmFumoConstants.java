/*
 * Holds the names, paths and codes for the firmware update (FUMO) management object. Nodes appear
 * as enum entries, as fixed tree URIs under the FUMO-1 instance, and as integer state codes for
 * the State leaf at FUMO_STR_STATE.
 */
package com.lge.adsuclient.dmclient.app.constants;

public interface DmFumoConstants {
	public static final int APP_FUMO_MAX_NUM = 5;
	public static final int DOWNLOAD_NODE = 0;
	public static final int DOWNLOADANDUPDATE_NODE = 1;
	public static final String UPDATE_PKG_NAME = "UpdatePkg.dat";

	/**
	 * Each entry's ordinal comes from declaration order, so inserting a node shifts every later
	 * ordinal, and FUMO_NODE_INVALID stays last as the no-match value.
	 */
	public enum EnFumoNodes {
		FUMO_NODE_GUID,
		FUMO_NODE_DOWNLOAD,
		FUMO_NODE_UPDATE,
		FUMO_NODE_DOWNLOADANDUPDATE,
		FUMO_NODE_EXT,
		FUMO_LEAF_PKGNAME,
		FUMO_LEAF_PKGVERSION,
		FUMO_LEAF_DL_PKGURL,
		FUMO_LEAF_PKGDATA,
		FUMO_LEAF_DLUP_PKGURL,
		FUMO_LEAF_STATE,
		FUMO_NODE_EXT_UPDATETYPE,
		FUMO_NODE_EXT_DLPROMPT,
		FUMO_NODE_EXT_DLCOUNTER,
		FUMO_NODE_EXT_DLINTERVAL,
		FUMO_NODE_EXT_DLTIMEOUT,
		FUMO_NODE_EXT_UPPROMPT,
		FUMO_NODE_EXT_UPCOUNTER,
		FUMO_NODE_EXT_UPINTERVAL,
		FUMO_NODE_EXT_UPTIMEOUT,
		FUMO_NODE_INVALID
	}
	
	public interface FUMOTree {
		/**
		 * Full paths are tied to the single FUMO-1 instance, while PkgURL, PkgData and Ext are
		 * bare segment names meant to be appended to a parent path such as FUMO_STR_DOWNLOAD.
		 */
		String FUMO_STR_UPDATE = "./FUMO/FUMO-1/Update";
		String FUMO_STR_STATE = "./FUMO/FUMO-1/State";
		String FUMO_STR_ROOT = "./FUMO";
		String FUMO_STR_GUID = "./FUMO/FUMO-1";
		String FUMO_STR_DOWNLOAD = "./FUMO/FUMO-1/Download";
		String FUMO_STR_DOWNLOADANDUPDATE = "./FUMO/FUMO-1/DownloadAndUpdate";
		String FUMO_STR_PKGNAME = "./FUMO/FUMO-1/PkgName";
		String FUMO_STR_PKGVERSION = "./FUMO/FUMO-1/PkgVersion";
		String FUMO_STR_PKGURL = "PkgURL";
		String FUMO_STR_PKGDATA = "PkgData";
		String FUMO_STR_EXT = "Ext";
		String FUMO_STR_DL_PKGURL = "./FUMO/FUMO-1/Download/PkgURL";
		String FUMO_STR_UP_PKGDATA = "./FUMO/FUMO-1/Update/PkgData";
		String FUMO_STR_DLUP_PKGURL = "./FUMO/FUMO-1/DownloadAndUpdate/PkgURL";
		/**
		 * Alert type strings that tell which FUMO request or operation a generic alert refers to.
		 */
		String FUMO_ALERT_TYPE_USER_REQUEST = "org.openmobilealliance.dm.firmwareupdate.userrequest";
		String FUMO_ALERT_TYPE_DEVICE_REQUES = "org.openmobilealliance.dm.firmwareupdate.devicerequest";
		String FUMO_ALERT_TYPE_DOWNLOAD = "org.openmobilealliance.dm.firmwareupdate.download";
		String FUMO_ALERT_TYPE_DOWNLOAD_AND_UPDATE = "org.openmobilealliance.dm.firmwareupdate.downloadandupdate";
		String FUMO_ALERT_TYPE_UPDATE = "org.openmobilealliance.dm.firmwareupdate.update";
	}
	public interface FumoStateCode {
		/* FUMO state codes */
		int MOBCOP_FUMO_STATE_IDLE_START = 10; 
		/**
		 * Codes step by ten from 10 to 100, and the failures are 20, 70 and 80; update outcomes
		 * come in DATA and NO_DATA variants.
		 */
		int MOBCOP_FUMO_STATE_DOWNLOAD_FAILED = 20;
		int MOBCOP_FUMO_STATE_DOWNLOAD_PROGRESSING = 30;
		int MOBCOP_FUMO_STATE_DOWNLOAD_COMPLETE = 40; 
		int MOBCOP_FUMO_STATE_STARTING_UPDATE = 50;
		int MOBCOP_FUMO_STATE_UPDATE_PROGRESSING = 60;
		int MOBCOP_FUMO_STATE_UPDATE_FAILED_DATA = 70;
		int MOBCOP_FUMO_STATE_UPDATE_FAILED_NO_DATA = 80;
		int MOBCOP_FUMO_STATE_UPDATE_SUCCESSFUL_DATA = 90;
		int MOBCOP_FUMO_STATE_UPDATE_SUCCESSFUL_NO_DATA = 100;
	}
}
