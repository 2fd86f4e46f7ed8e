/*
 * Declares the contract for a remote-access agent: lifecycle calls (initialize, finish),
 * connection control, device-list and relay-socket requests, command sending, registration and
 * status updates, all returning void. The nested Listener declares callbacks that match these
 * requests (device list, socket, payload, connection state) along with the numeric failure codes
 * passed to onFail. The nested SocketInfo carries the endpoint data delivered to
 * onSocketRetrieved.
 */
package com.lge.octopus.tentacles.lte;

import java.util.Map;

import org.json.JSONObject;

public interface RacAgent {
	/**
	 * Every failure code in Listener is an offset from this base, so changing it shifts all of
	 * them at once.
	 */
	static final int RAC_ERROR_BASE = 50;

	static final String ACTION_REMOTE_DEVICE_SCANRESULT = "ACTION_REMOTE_DEVICE_SCANRESULT";
	
	/**
	 * Each BN_ key holds its own name as its value, so keeping the names unique keeps the keys
	 * unique.
	 */
	static final String BN_REMOTE_DEVICE_NAME = "BN_REMOTE_DEVICE_NAME";
	static final String BN_REMOTE_DEVICE_ID = "BN_REMOTE_DEVICE_ID";
	static final String BN_REMOTE_TIME_STAMP = "BN_REMOTE_TIME_STAMP";
	static final String BN_REMOTE_SERIAL_NUM = "BN_REMOTE_SERIAL_NUM";
	static final String BN_REMOTE_DEVICE_PASSWORD = "BN_REMOTE_DEVICE_PASSWORD";
	static final String BN_REMOTE_DEVICE_AUTH = "BN_REMOTE_DEVICE_AUTH";
	static final String BN_REMOTE_ACTIVE_NETWORK = "BN_REMOTE_ACTIVE_NETWORK";
	static final String BN_REMOTE_RECEIVER_ID = "BN_REMOTE_RECEIVER_ID";
	static final String BN_REMOTE_IS_CONNECTED = "BN_REMOTE_IS_CONNECTED"; 
	static final String BN_IS_REMOTE_DEVICE = "BN_IS_REMOTE_DEVICE"; 
	
	void initialize();
	void finish();
	
	void connect(String deviceId, String deviceAuth);
	void connect(String deviceId, String deviceAuth, String userSession, String remoteDeviceId);
	void disconnect();

	void isConnected();
	
	void getDeviceList(String appId, String userNo, String userToken);
	
	void sendCommand(String command);
	
	void getRelaySocket(SocketInfo.SocketType type, byte protocol);
	
	void register(String demoId, String central);
	void register(String demoId);
	
	void updateRemoteAccessServiceStatus(boolean enable, String demoId, String mTargetDeviceId, String mUserToken, JSONObject status);

	public interface Listener {
		/**
		 * ERROR_NO_NETWORK is 50 + 1 = 51, and each following code adds one, ending at
		 * ERROR_GET_DIVICE_LIST_VALIDATION_FAIL with 50 + 13 = 63; a new code should take the next
		 * offset so it does not clash with an existing one.
		 */
		public static final int ERROR_NO_NETWORK = RAC_ERROR_BASE + 1;
		public static final int ERROR_GET_DIVICE_LIST = RAC_ERROR_BASE + 2;
		public static final int ERROR_ADD_DEVICE_TO_PROFILE_SERVER = RAC_ERROR_BASE + 3;
		public static final int ERROR_UPDATE_DEVICE_TO_PROFILE_SERVER = RAC_ERROR_BASE + 4;
		public static final int ERROR_DELETE_PROFILE = RAC_ERROR_BASE + 5;
		public static final int ERROR_NO_BUDDY_SESSION = RAC_ERROR_BASE + 6;
		
		public static final int ERROR_SESSION_ALREADY_EXIST = RAC_ERROR_BASE + 7;
		public static final int ERROR_TCP_HANDSHAKING_TIMEOUT = RAC_ERROR_BASE + 8;
		public static final int ERROR_SERVER_SHUT_DOWN = RAC_ERROR_BASE + 9;
		public static final int ERROR_NETWORK_CHANGED = RAC_ERROR_BASE + 10;
		public static final int ERROR_INVALID_USER_SESSION = RAC_ERROR_BASE + 11;
		public static final int ERROR_UNKNOWN = RAC_ERROR_BASE + 12;
		public static final int ERROR_GET_DIVICE_LIST_VALIDATION_FAIL = RAC_ERROR_BASE + 13;
		
		void onDeleteProfile();
		void onRemoteDeviceListRetrieved(Map<String,JSONObject> devices);
		void onSocketRetrieved(SocketInfo socketInfo, byte protocol);
		void onReceived (String payload);
		void onConnected();
		void onDisconnected(String reason);

		void onFail(int errcode);
	}

	/**
	 * Holds relay socket details and has no setters, so every field is fixed at construction. The
	 * initial-message array is stored and returned as the same reference, so changes made through
	 * getInit are seen by every holder.
	 */
	public static class SocketInfo {
		public enum SocketType {
			tcp, udp
		}

		private SocketType mType; 
		private String mDestIp; 
		private int mDestPort; 
		private byte[] mInit; 
		private int mLocalPort;
		
		public SocketInfo(SocketType type, String dest_ip_addr, int dest_port, byte[] initMessage, int local_port) {
			mType = type;
			mDestIp = dest_ip_addr;
			mDestPort = dest_port;
			mInit = initMessage;
			mLocalPort = local_port;
		}
		public String getDestIp() {
			return mDestIp;
		}
		public int getDestPort() {
			return mDestPort;
		}
		public byte[] getInit() {
			return mInit;
		}
		public int getLocalPort() {
			return mLocalPort;
		}
		public SocketType getType() {
			return mType;
		}
	}
}
