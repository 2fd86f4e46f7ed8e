/*
 * Connects this device to a remote peer over the mobile network through three agents built in
 * create(). enableRemoteAccessService or updateRemoteAccessData store the user number and ask the
 * Device agent for credentials. Its success asks the push agent for a receiver ID, and that
 * success publishes device status and opens the push web socket. Push messages then start or stop
 * the RacAgent session, whose callbacks are forwarded to the registered OverLte listener. An
 * expired-credential failure from the Device or push agent restarts the chain from getDeviceInfo.
 */
package com.lge.octopus.connectionModule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lge.octopus.Listeners;
import com.lge.octopus.Listeners.OverLte;
import com.lge.octopus.connection.Connection;
import com.lge.octopus.tentacles.device.Device;
import com.lge.octopus.tentacles.device.DeviceImpl;
import com.lge.octopus.tentacles.lte.RacAgent;
import com.lge.octopus.tentacles.lte.RacAgent.SocketInfo;
import com.lge.octopus.tentacles.lte.RacAgent.SocketInfo.SocketType;
import com.lge.octopus.tentacles.lte.RacAgentImpl;
import com.lge.octopus.tentacles.push.PushAgent;
import com.lge.octopus.tentacles.push.PushAgent.PushMsgType;
import com.lge.octopus.tentacles.push.PushAgentImpl;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class LtePeripheral extends Connection<Listeners.OverLte> {

	static final String TAG = LtePeripheral.class.getName();
	/**
	 * Created eagerly when the class loads, and getInstance returns this one object, so every
	 * caller shares the state below.
	 */
	private static final LtePeripheral sINSTANCE = new LtePeripheral();
	private Context mContext;

	Listeners.OverLte mListener;
	Device mDevice;
	PushAgent mPushAgent;
	/**
	 * Set true by the RacAgent onConnected callback and false by onDisconnected; getDeviceData
	 * reports it.
	 */
	boolean mIsRemoteConnected = false;

	/**
	 * handleMessage adds nothing; the handler is used only to delay and cancel connectOverLteTask,
	 * which runs on the looper of the thread that built the singleton.
	 */
	Handler connectOverLteHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
	
	Runnable connectOverLteTask = new Runnable() {
		public void run() {
			Logging.d(TAG, "connect connectOverLteHandler connectToOverLte ");
			connectToOverLte();
		}
	};

	/**
	 * Set by the push and device listeners; connectToOverLte and the status update read them, so
	 * they stay null until the credential chain has succeeded.
	 */
	String mReceiverID;
	String mDeviceID;
	String mDeviceAuth;
	
	private String mUserNo;
	private String mSerialNo;
	private String mDeviceName = "Remote Device";
	private RacAgent mRacAgent;

	private Device.Listener mDeviceListener = new Device.Listener() {
		@Override
		public void onSuccess(String deviceID, String deviceAuth) {
			mDeviceID = deviceID;
			mDeviceAuth = deviceAuth;
			// The receiver ID request needs the credentials just stored, so the next step of the
			// chain starts only here.
			mPushAgent.getReceiverID(mDeviceID, mDeviceAuth);
		}

		@Override
		public void onFail(int errorCode) {
			switch (errorCode) {
			// this error code makes the device info request run again
			case Device.Listener.ERROR_EXPIRED:
				mDevice.getDeviceInfo();
				break;
			default:
				mListener.onFailed(errorCode);
				break;
			}
		}
	};

	private PushAgent.Listener mPushListener = new PushAgent.Listener() {
		@Override
		public void onSuccess(String receiverID) {
			mReceiverID = receiverID;

			boolean isEnabled = Util.PREF.isRemoteAccesssEnabled();
			Logging.d(TAG, "is remote access enabled ? " + isEnabled);
			Logging.d(TAG, "get ReceiverID ID success : " + mReceiverID);
			// Status is published before the socket is opened; with the receiver ID now set,
			// getDeviceData can return data.
			updateRemoteAccessService();
			connectToPushWebSocket();
		}

		@Override
		public void onReceiveMessage(PushAgent.PushMsgType messageType) {
			switch (messageType) {
			case connect: {
				// The reconnect is queued 300 ms ahead and the disconnect below runs now, so an
				// existing session is torn down before connectToOverLte opens a new one.
				connectOverLteHandler.postDelayed(connectOverLteTask, 300);
				Logging.d(TAG, "to start disconnectToOverLte for connect");
				disconnectToOverLte();
			}
				break;

			case disconnect: {
				// Cancels a reconnect still queued by an earlier connect message, which would
				// otherwise reopen the session after this disconnect.
				connectOverLteHandler.removeCallbacks(connectOverLteTask);
				disconnectToOverLte();
			}
				break;
			case delete:
				mListener.onDeleteProfile();
				break;
			default:
				break;
			}
		}

		@Override
		public void onFail(int errorCode) {
			switch (errorCode) {
			// this error code makes the device info request run again
			case PushAgent.Listener.ERROR_EXPIRED:
				mDevice.getDeviceInfo();
				break;
			default:
				mListener.onFailed(errorCode);
				break;
			}
		}
	};

	private RacAgent.Listener mRacListener = new RacAgent.Listener() {

		@Override
		public void onConnected() {
			mIsRemoteConnected = true;
			mListener.onConnected();
		}

		@Override
		public void onDisconnected(String reason) {
			mIsRemoteConnected = false;
			mListener.onDisconnected(reason);
		}

		@Override
		public void onReceived(String message) {
			mListener.onReceived(message);
		}

		@Override
		public void onFail(int errorCode) {
			mListener.onFailed(errorCode);
		}

		@Override
		public void onDeleteProfile() {
			mListener.onDeleteProfile();
		}

		@Override
		public void onRemoteDeviceListRetrieved(
				Map<String, JSONObject> deviceMap) {
			mListener.onRemoteDeviceListRetrieved(deviceMap);

		}

		@Override
		public void onSocketRetrieved(RacAgent.SocketInfo socketInfo, byte socketId) {
                        // Copies the socket details into a Bundle keyed "ip", "port", "init",
                        // "localport" and "socketType", passed to the listener with the socket id.
                        Bundle bundle = new Bundle();
                        bundle.putString("ip", socketInfo.getDestIp());
                        bundle.putInt("port", socketInfo.getDestPort());
                        bundle.putByteArray("init", socketInfo.getInit());
                        bundle.putInt("localport", socketInfo.getLocalPort());
			// 1 for tcp, 2 otherwise
			int type = socketInfo.getType() == RacAgent.SocketInfo.SocketType.tcp ?  1: 2;
                        bundle.putInt("socketType", type);
                        mListener.onSocketRetrieved(socketId, bundle);
		}
	};

	final void connectToOverLte() {
	    mRacAgent.connect(mDeviceID, mDeviceAuth);
	}

	final void connectToPushWebSocket() {
		Logging.d(TAG, "connectToPushWebSocket");
		mPushAgent.connect();
	}

	final void disconnectToOverLte() {
	    mRacAgent.disconnect();
	}
	
	private void disconnectToPush() {
		Logging.d(TAG, "disconnectToPush");
		mPushAgent.disconnect();
	}

	/**
	 * Returns null unless both the serial number from registerRemoteAccessService and the receiver
	 * ID from the push agent are known, and also null if any put throws.
	 */
	private JSONObject getDeviceData() {
		String networkType = null;
		long timeStamp;
		JSONObject data = null;

		if (!(mSerialNo == null || mReceiverID == null)) {
			networkType = getNetworkType(mContext);
			timeStamp = getTimestamp();
			data = new JSONObject();
			try {
				data.put("serial_number", mSerialNo);
				data.put("receiver_id", mReceiverID);
				data.put("active_network", networkType);
				data.put("time_stamp", timeStamp);
				data.put("device_name", mDeviceName);
				data.put("device_auth", mDeviceAuth);
				data.put("device_password", "DEVICE_PASSWORD_PLACEHOLDER");
				data.put("isRemoteConnected", mIsRemoteConnected);
			} catch (JSONException e) {
				data = null;
			}
		}
		return data;
	}

	public static Connection getInstance() {
		return sINSTANCE;
	}

	private String getNetworkType(Context context) {
		String type = null;
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network yields null, and org.json's put with a null value
		// removes the key, so "active_network" is then left out of the data.
		if (manager == null)
			return null;
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null)
			return null;
		type = info.getTypeName();
		return type;
	}

	private long getTimestamp() {
		return System.currentTimeMillis();
	}

	final void updateRemoteAccessService() {
		// Without a user number nothing is sent; the device data may still be null here and is
		// passed on as is, with the status flag set to enabled.
		if (mUserNo == null) {
			Logging.e(TAG, "updateRemoteAccessService fail userNum is null");
			return;
		}
			
		JSONObject data = getDeviceData();
		
		Logging.d(TAG, "updateRemoteAccessService, userNo : " + mUserNo + " // mDeviceID : " + mDeviceID);
		mRacAgent.updateRemoteAccessServiceStatus(true, mUserNo, mDeviceID, mDeviceAuth, data);
	}

	@Override
	public void create(Context context) {
		mContext = context;
		// Each agent is bound to its own listener above; create must run before the other methods,
		// since they dereference these agents.
		mDevice = new DeviceImpl(mContext, mDeviceListener);
		mPushAgent = new PushAgentImpl(mContext, mPushListener);
		mRacAgent = new RacAgentImpl(mContext, mRacListener);
	}

	/**
	 * Clears the remote-access preference and closes the push socket first, then reports the
	 * disabled status only for a non-empty user number.
	 */
	public void disableRemoteAccessService(String userNo) {
		Util.PREF.setRemoteAccess(false);
		disconnectToPush();
		mUserNo = userNo;

		if(mUserNo != null && mUserNo.length() > 0 ) {
			mRacAgent.updateRemoteAccessServiceStatus(false, mUserNo, mDeviceID, mDeviceAuth,null);
		} else {
			Logging.d(TAG, "enableRemoteAccessService fail invalid userNo :" + userNo);
		}
	
	}

	public void enableRemoteAccessService(String userNo) {
		Logging.d(TAG, "enableRemoteAccessService :" + userNo);
		Util.PREF.setRemoteAccess(true);
		mUserNo = userNo;
		// Starts the credential chain handled by mDeviceListener and mPushListener.
		mDevice.getDeviceInfo();
	}

	@Override
	public void initiate(String userNo) {
		// userNo is not used; each agent is initialized only if create has built it.
		if (null != mDevice) {
			mDevice.initialize();
		}
		if (null != mPushAgent) {
			mPushAgent.initialize();
		}
		if (null != mRacAgent) {
			mRacAgent.initialize();
		}
	}

	public void isConnectedToOverLte() {
		mRacAgent.isConnected();
	}

	@Override
	public void registerListener(Listeners.OverLte listener) {
		mListener = listener;
	}

	public void registerRemoteAccessService(String modelName, String birthdate, String serialNo) {
		// mSerialNo is set after the three registrations; until it is set, getDeviceData returns
		// null.
		mDevice.register(modelName, "camera");
		mPushAgent.register(modelName);
		mRacAgent.register(modelName, birthdate);
		mSerialNo = serialNo;
	}
	
	public void send(String message) {
		mRacAgent.sendCommand(message);
	}

	@Override
	public void terminate() {
	    if (null != mDevice) {
			mDevice.finish();
		}
		if (null != mPushAgent) {
			// The push socket is closed before the push agent is finished.
			disconnectToPush();
			mPushAgent.finish();
		}
		if (null != mRacAgent) {
			mRacAgent.finish();
		}
	}

	@Override
	public void unregisterListener() {
		// A shared empty listener replaces null, so forwarding callbacks that arrive after
		// unregistering do not dereference null.
		mListener = Listeners.EmptyOverLte.sInstance;
	}

	public void updateRemoteAccessData(String userNo) {
		Logging.d(TAG, "updateRemoteAccessData :" + userNo);
		mUserNo = userNo;
		mDevice.getDeviceInfo();
	}

}
