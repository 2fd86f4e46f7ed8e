/*
 * Binds to RacAgentService and forwards the RacAgent calls to it through a held service reference.
 * initialize starts the bind; the ServiceConnection then stores the service, registers the
 * listener and posts at most one deferred action, while finish unbinds and drops the reference.
 * While the reference is null, calls are logged and dropped, except getDeviceList, which is kept
 * for the next bind. Connection and server values are written into the SessionInfo and
 * RacServerInfo singletons before forwarding.
 */
package com.lge.octopus.tentacles.lte;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

import com.lge.octopus.tentacles.lte.platform.data.RacServerInfo;
import com.lge.octopus.tentacles.lte.platform.data.SessionInfo;
import com.lge.octopus.utils.Logging;

import org.json.JSONObject;

public class RacAgentImpl implements RacAgent {
	private static final String TAG = "[Rac]Agent";
	private Context mContext;
	RacAgentService mRacAgentService;
	RacAgent.Listener mListener;
	
	/**
	 * Holds only the latest deferred request: a second getDeviceList made before binding replaces
	 * the first.
	 */
	Runnable mPendingAction = null;
	
	private final ServiceConnection mServiceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {

            try {
    			// A binder that is not a RacAgentService.LocalBinder throws ClassCastException
    			// here, which the catch below swallows, leaving the service null.
    			mRacAgentService = ((RacAgentService.LocalBinder)service).getService();
    			
    			// Registering here covers register calls made before binding, which could only
    			// store their keys.
    			mRacAgentService.register(mListener);
    			
    			if (mPendingAction != null) {
    				(new Handler()).post(mPendingAction);
    				mPendingAction = null;

    				Logging.d(TAG, "[onServiceConnected] pending action done");
    			}
            } catch (Exception e) {
                e.printStackTrace();
            }

		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			// After this disconnect, calls fall back to logging until the next onServiceConnected
			// stores a new service.
			mRacAgentService = null;
		}

	};

	public RacAgentImpl(Context context, RacAgent.Listener listener) {
		mContext = context;
		mListener = listener;
	}

	
	@Override
	public void connect(String id, String auth) {

		
		// The ID and auth are stored even while unbound, though in that case the connect request
		// itself is dropped.
		SessionInfo.getInstance(mContext).setDeviceId(id);
		SessionInfo.getInstance(mContext).setDeviceAuth(auth);

		if (mRacAgentService != null)
			mRacAgentService.connect();
		else
			Logging.e(TAG, "[connect]mRacAgentService is NULL");
	}	

	@Override
	public void connect(String id, String auth, String userSession, String remoteDeviceId) {
		SessionInfo.getInstance(mContext).setUserSession(userSession);
		SessionInfo.getInstance(mContext).setRemoteDeviceId(remoteDeviceId);
		
		// The mobile-device flag is set only while the service is bound.
		if (mRacAgentService != null)
			mRacAgentService.setIsMobileDevice(true);
		
		// The user session and remote ID are written first, so they are already in SessionInfo
		// when connect forwards the request.
		connect(id, auth);
	}


	@Override
	public void disconnect() {
		if (mRacAgentService != null)
			mRacAgentService.disconnect();
		else
			Logging.e(TAG, "[disconnect]mRacAgentService is NULL");
	}

	@Override
	public void finish() {
		// On Android, unbinding a connection that was never bound throws IllegalArgumentException,
		// so call this only after initialize.
		mContext.unbindService(mServiceConnection);
		mRacAgentService = null;
	}


	@Override
	public void getDeviceList(final String applicationId, final String userNo, final String userToken) {
		if (mRacAgentService != null) {
			mRacAgentService.getDeviceList(applicationId, userNo, userToken);
		} else {
			// Run once the service is bound
			mPendingAction = new Runnable() {
				@Override
				public void run() {
					// Reached only through the post in onServiceConnected, after mRacAgentService
					// has been set.
					mRacAgentService.getDeviceList(applicationId, userNo, userToken);
				}
			};
			Logging.e(TAG, "[getDeviceList]mRacAgentService is NULL");
		}
	}


	@Override
	public void getRelaySocket(RacAgent.SocketInfo.SocketType type, byte protocol) {
		
			if (mRacAgentService != null)
				mRacAgentService.getRelaySocket(type, protocol);
			else
				Logging.e(TAG, "[connect]mRacAgentService is NULL");
	}

	@Override
	public void initialize() {
		//Bind rac service
		Intent serviceIntent = new Intent(mContext, RacAgentService.class);
		mContext.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void isConnected() {

		
		
		if (mRacAgentService != null)
			mRacAgentService.isConnected();
		else
			Logging.e(TAG, "[isConnected]mRacAgentService is NULL");
	}


	@Override
	public void register(String demoId) {
		// Passing demoId as both arguments makes the central key equal the app key.
		register(demoId, demoId);
	}
	
	@Override
	public void register(String demoId, String central) {
		RacServerInfo.getInstance().setAppKey(demoId);
		RacServerInfo.getInstance().setCentralAppKey(central);

		if (mRacAgentService != null) {
			mRacAgentService.register(mListener);
		}
		else {
			Logging.e(TAG, "[register]mRacAgentService is NULL");
		}
		Logging.d(TAG, "[register]" + demoId + ", " + central);
	}


	@Override
	public void sendCommand(String command) {
		if (mRacAgentService != null)
			mRacAgentService.sendCommand(command);
		else
			Logging.e(TAG, "[sendCommand]mRacAgentService is NULL");
	}

	@Override
	public void updateRemoteAccessServiceStatus(boolean enable, String serialId, String contactId, String clientId, JSONObject jsonStatus) {
		if (mRacAgentService != null)
			mRacAgentService.updateRemoteAccessServiceStatus(enable, serialId, contactId, clientId, jsonStatus);
		else
			Logging.e(TAG, "[disable]mRacAgentService is NULL");
	}

}
