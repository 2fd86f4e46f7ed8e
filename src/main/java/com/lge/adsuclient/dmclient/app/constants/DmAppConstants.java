package com.lge.adsuclient.dmclient.app.constants;

public interface DmAppConstants {
	
	/**
	 * The trailing numbers are the ordinal values. Inserting or reordering constants shifts every
	 * ordinal after the change.
	 */
	public enum SessionState {
		MOBCOP_NOTIFICATION_SESSION,	//0
		MOBCOP_RECOVERY_SESSION,	//1
		MOBCOP_MANAGEMENT_SESSION,	//2
		MOBCOP_GENERICALERT_SESSION,	//3
		MOBCOP_USER_SESSION,		//4
		MOBCOP_BOOTSTRAP_SESSION	//5
	}
	
	/**
	 * Each value is a single bit, so rights combine with OR. For example, SD_GET | SD_REPLACE =
	 * 0x03. No flag uses 0x40.
	 */
	public interface MoAccessType {
		/*** MO ACL Information */
		int SD_GET = 0x01; /* Use Get command */
		int SD_REPLACE = 0x02; /* Use Replace command */
		int SD_ADD = 0x04; /* Use Add command */
		int SD_DELETE = 0x08; /* Delete is supported */
		int SD_EXEC = 0x10; /* Exec is supported */
		int SD_COPY = 0x20; /* Copy is supported */
		int SD_PERMANENT = 0x80;
		
	}		
	
	public interface LengthInfo {
		/* Maximum length of command data */
		int MOBCOP_MAX_CMDDATA_LGENTH = 255;

		/* Maximum length of URI data */
		int MOBCOP_MAX_URI_LENGTH = 288; /* (20*14)=280+8 */

		/* Maximum length of address in a URI */
		int MOBCOP_MAX_ADDR_LENGTH = 256;

		/* Maximum depth of a URI */
		int MOBCOP_MAX_URI_DEPTH = 9;

		/* Maximum length of a segment in URI */
		int MOBCOP_MAX_SEGMENT_LENGTH = 32;
		
		int DM_MAX_STR_LEN = 256;
	}

	/**
	 * Character literals widen to their code values ('y' = 121, 'v' = 118). Every value here must
	 * stay distinct from the plain numeric ones, or two formats would compare equal.
	 */
	public interface IntFormat {
		/* Data format types : MUST BE IN SYNC WITH DM NODE'S FORMAT */
		int MOBCOP_FORMAT_CHR = 'y';
		int MOBCOP_FORMAT_BIN = 'w';
		int MOBCOP_FORMAT_BOOL = 'x';
		int MOBCOP_FORMAT_INT = 140;
		int MOBCOP_FORMAT_NODE = 147;
		int MOBCOP_FORMAT_NULL = 149;
		int MOBCOP_FORMAT_B64 = 'v';
		int MOBCOP_FORMAT_TIME = 160;
		int MOBCOP_FORMAT_DATE = 126;
		int MOBCOP_FORMAT_FLOAT = 130;
		int MOBCOP_FORMAT_XML = 167;
	}
	
	/**
	 * Same names and values as DmNotifyMoChange. If one changes without the other, a single code
	 * gets two meanings.
	 */
	public interface IntChangeType {
		/* Change Type Used by DMAPI */
		int PROFILE_ADD_NOTIFY = 0;
		int PROFILE_DELETE_NOTIFY = 1;
		int URI_DELETE_NOTIFY = 2;
	}
	
	public interface DmFormats {
		/* Data Format Types : DMNode in SyncLib and core DM MUST BE IN SYNC WITH THE FOLLOWING ONES*/
		String MOBCOP_CHR_FORMAT_STR = "chr";
		String MOBCOP_BIN_FORMAT_STR = "bin";
		String MOBCOP_BOOL_FORMAT_STR = "bool";
		String MOBCOP_INT_FORMAT_STR = "int";
		String MOBCOP_NODE_FORMAT_STR = "node";
		String MOBCOP_NULL_FORMAT_STR = "null";
		String MOBCOP_B64_FORMAT_STR = "b64";
		String MOBCOP_TIME_FORMAT_STR = "time";
		String MOBCOP_DATE_FORMAT_STR = "date";
		String MOBCOP_FLOAT_FORMAT_STR = "float";
		String MOBCOP_XML_FORMAT_STR = "xml";
	}
	/**
	 * Ids are consecutive from 0x00, with MOBCOP_UNKNOWN_PROPERTY last at 0x0d.
	 */
	public interface NodeProperty {
		/* MO Node property types */
		int  MOBCOP_DATA_PROPERTY = 0x0;
		int  MOBCOP_ACL_PROPERTY = 0x01;
		int  MOBCOP_FORMAT_PROPERTY = 0x02;
		int  MOBCOP_NAME_PROPERTY = 0x03;
		int  MOBCOP_SIZE_PROPERTY = 0x04;
		int  MOBCOP_TITLE_PROPERTY = 0x05;
		int  MOBCOP_TSTAMP_PROPERTY = 0x06;
		int  MOBCOP_TYPE_PROPERTY = 0x07;
		int  MOBCOP_VERNO_PROPERTY = 0x08;
		int  MOBCOP_GET_STRUCT_PROPERTY = 0x09;/* for oma-tnds */
		int  MOBCOP_GET_STRUCT_DATA_PROPERTY = 0x0a;/* for oma-tnds */
		int  MOBCOP_GET_TNDS_PROPERTY = 0x0b;/* for oma-tnds */
		int  MOBCOP_GET_LARGEOBJ_PROPERTY = 0x0c;/* for DMACC MO */
		int  MOBCOP_UNKNOWN_PROPERTY = 0x0d;
	}

	/* Mobcop JNI status codes */
	public interface JNIStatusCode {
				
		/**
		 * Zero is success and any nonzero status is a failure.
		 */
		int DMAPI_OK = 0;		
		int DMAPI_FAILURE = 1;
		
	}
	
	public interface MIMEType {
		/* MIME types */
		String MOBCOP_OCTET_STREAM_MIME = "application/octet-stream";
		String MOBCOP_TEXT_PLAIN_MIME = "text/plain";
		String MOBCOP_TNDS_MIME = "application/vnd.syncml.dmtnds+wbxml";/* for OMA TNDS */
		String  MOBCOP_TNDS_XML_MIME = "application/vnd.syncml.dmtnds+xml";/* for OMA TNDS */

	}
	
	/**
	 * Constant names and values differ: MD5 maps to "DIGEST" and MAC maps to "HMAC".
	 */
	public interface DmMetaInfo {
		/* MetaInfo Types: These are to be used as 'chr' nodes in client/server auth_meta_info/server_auth_meta_info nodes */
		String STR_MOBCOP_BASIC_METAINFO = "BASIC";
		String STR_MOBCOP_MD5_METAINFO = "DIGEST";
		String STR_MOBCOP_MAC_METAINFO = "HMAC";
		String STR_MOBCOP_X509_METAINFO = "X509";
		String STR_MOBCOP_TRANSPORT_METAINFO = "TRANSPORT";
		String STR_MOBCOP_SAFEWORD_METAINFO = "SAFEWORD";
		String STR_MOBCOP_DIGIPASS_METAINFO = "DIGIPASS";
		
		/* SyncML forms of the BASIC, DIGEST and HMAC meta info types */
		String STR_MOBCOP_BASIC_METAINFO_SYNCML = "syncml:auth-basic";
		String STR_MOBCOP_MD5_METAINFO_SYNCML = "syncml:auth-md5";
		String STR_MOBCOP_MAC_METAINFO_SYNCML = "syncml:auth-MAC";
		
		/* HTTP METAINFO...to be used for client HTTP authentication using "HTTP-BASIC", "HTTP-DIGEST"
		 * This is necessary to make the distinction between WBXML/SYNCML BASIC/MD5 and HTTP BASIC/MD5
		 */
		String STR_MOBCOP_BASIC_HTTP_METAINFO = "HTTP-BASIC";
		String STR_MOBCOP_DIGEST_HTTP_METAINFO = "HTTP-DIGEST";
		
		String STR_MOBCOP_SECUREID_METAINFO = "SECUREID";

	}

	/**
	 * Each identifier pairs with the root URI of the same tree in MoRootUri.
	 */
	public interface MOIdentifier {
		String APP_FUMO_MO_IDENTIFIER  = "urn:oma:mo:oma-fumo:1.0";
		String APP_DMACC_MO_IDENTIFIER = "urn:oma:mo:oma-dm-dmacc:1.0";
		
		/* node specific MOI */
		String DMDEVDETAIL_STR_MOI = "urn:oma:mo:oma-dm-devdetail:1.0";
		String DMDEVINFO_STR_MOI = "urn:oma:mo:oma-dm-devinfo:1.0";
	}
	
	public interface MoRootUri {
		String FUMO_ROOTURI     = "./FUMO";	
		String DMACC12_ROOTURI  = "./DMAcc";	
		
		/* node specific root uri*/
		String DEVINFO_ROOTURI = "./DevInfo";
		String DEVDETAIL_ROOTURI = "./DevDetail";
	}
	
	public interface DmNotifyMoChange {
		/* MO Change Notification Types */
		int PROFILE_ADD_NOTIFY = 0;
		int PROFILE_DELETE_NOTIFY = 1;
		int URI_DELETE_NOTIFY = 2;
	}
	
}
