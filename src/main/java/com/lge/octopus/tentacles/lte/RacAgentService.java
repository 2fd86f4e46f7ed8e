/*
 * Runs a bound Android service that sets up a remote-access session and manages this device's
 * entries on a profile server. connect() registers a network-change receiver and sends an HTTP
 * session allocation. When that allocation succeeds, the shared static RacManager opens a session.
 * The manager's callbacks, built once in doCreate, pass connection, socket, command and error
 * events to the registered listener; errors go through handleErrorCase first. On a mobile device a
 * successful PS connection starts a buddy-session lookup, which retries on mHandler. The profile
 * methods register, update, delete and list devices, and a fetched list has duplicates removed by
 * serial number before it is delivered. Call register() first, because most callbacks call
 * mListener directly.
 */
package com.lge.octopus.tentacles.lte;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.lge.octopus.tentacles.lte.platform.ErrorCode;
import com.lge.octopus.tentacles.lte.platform.ErrorMatcher;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.cgs.BuddySessions;
import com.lge.octopus.tentacles.lte.platform.apis.cgs.Session;
import com.lge.octopus.tentacles.lte.platform.apis.profile.DeleteDeviceUserInfo;
import com.lge.octopus.tentacles.lte.platform.apis.profile.ProfileObject;
import com.lge.octopus.tentacles.lte.platform.apis.profile.RegisterDeviceUserInfo;
import com.lge.octopus.tentacles.lte.platform.apis.profile.RetrieveDeviceListInfo;
import com.lge.octopus.tentacles.lte.platform.apis.profile.RetrieveDeviceUserInfo;
import com.lge.octopus.tentacles.lte.platform.apis.profile.UpdateDeviceUserInfo;
import com.lge.octopus.tentacles.lte.platform.apis.ps.IRacCallback;
import com.lge.octopus.tentacles.lte.platform.apis.ps.RacData;
import com.lge.octopus.tentacles.lte.platform.apis.ps.RacManager;
import com.lge.octopus.tentacles.lte.platform.network.NetworkMonitor;
import com.lge.octopus.tentacles.lte.platform.util.CryptoUtils;
import com.lge.octopus.utils.Logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android Background Service (a.k.a Service) to provide socket and RAC Agent session
 * */
public class RacAgentService extends Service {
    private static final String TAG = "[Rac]Service";

    /**
     * Static, so it is shared by every instance of the service. connect sets it after registering
     * mReceiver, and doFinish clears it after unregistering, so the receiver is registered at most
     * once between a connect and the next onDestroy.
     */
    private static boolean sIsRacServiceStarted = false;
    /**
     * Static flag set by setIsMobileDevice or enable. The manager callbacks read it to decide
     * whether a successful PS connection starts the buddy-session lookup, and the lookup reads it
     * to decide whether success requests the OSC command channel.
     */
    static boolean sIsMobile = false;

    /**
     * Static and created only when null in doCreate, so later service instances reuse it. Its
     * anonymous callback keeps referring to the instance that created it, including that
     * instance's mListener.
     */
    static RacManager sRacManager;

    Context mContext;
    RacAgent.Listener mListener;

    private String mAppId;
    private String mUserNo;

    /**
     * Keyed by serial_number; holds the newest entry seen so far in one delDupData pass. It is
     * cleared at the start of every pass.
     */
    private ConcurrentHashMap<String, JSONObject> mRemoteDeviceMap = new ConcurrentHashMap<String, JSONObject>();

    /**
     * Set after a deduplication pass found duplicates and the list was requested again. The next
     * retrieval is delivered without checking and clears the flag, so at most one refetch happens
     * per getDeviceList call.
     */
    boolean mDuplicatedChecked = false;

    /**
     * Reports NETWORK_CHANGED to the listener, if one is registered, when the network monitor
     * signals a disconnect.
     */
    private NetworkMonitor.RacReceiver mReceiver = new NetworkMonitor.RacReceiver
            (new NetworkMonitor.IRacMonitor() {
                @Override
                public void disconnect() {
                    if (mListener != null) {
                        mListener.onDisconnected("NETWORK_CHANGED");
                    }
                }
            });

    @Override
    public boolean onUnbind(Intent intent) {
        Logging.e(TAG, "[RacAgentService][lifecycle] onUnbind()");
        return super.onUnbind(intent);
    }

    /**
     * Binder for clients in the same process, giving them a direct reference to this service
     * instance.
     */
    public class LocalBinder extends Binder {
        RacAgentService getService() {
            return RacAgentService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    /**
     * True while a session allocation request is pending. It stops a second connect from sending
     * another request. disconnect clears it so that a late allocation success does not open a
     * session.
     */
    boolean isAllocatePS = false;

    /**
     * Counts buddy-session retries. It is reset on a mobile success, on giving up, and in
     * handleErrorCase.
     */
    int mGetDestSessionInfoCount = 0;

    private final int RETRY_GET_DEST_INFO_CNT = 5;
    Handler mHandler = new Handler();

    /**
     * Requests buddy sessions and reschedules itself on failure. The counter only increments while
     * below 5, so one call gives at most six attempts: counts 0 to 4 each schedule a retry, and a
     * failure at count 5 reports ERROR_NO_BUDDY_SESSION.
     */
    Runnable mGetBuddySession = new Runnable() {
        @Override
        public void run() {
            Logging.d(TAG, "[getDestSessionInfo] retry : " + mGetDestSessionInfoCount);
            new BuddySessions(mContext, new RacHttpObject.IProtocolCallback() {
                public void onSuccess() {
                    Logging.e(TAG, "[getDestSessionInfo] onSuccess() == end ==");
                    Logging.e(TAG, " ## Get buddy session ## on success.");

                    // The command channel is requested and the counter reset only for a mobile
                    // device with a manager. Otherwise a success leaves the count unchanged.
                    if (sIsMobile && sRacManager != null) {
                        sRacManager.getOSCCommandChannel();
                        mGetDestSessionInfoCount = 0;
                    }
                }

                public void onError(String msg) {
                    Logging.e(TAG, "[getDestSessionInfo]onError() : " + msg);
                    Logging.e(TAG, " ## Get buddy session ## onError() : " + msg);

                    // An error message containing this code ends the lookup without a retry and
                    // without telling the listener.
                    if (msg != null && msg.contains("RAC.000.006")) {
                        Logging.e(TAG, " ## Get buddy session  session finish");
                    } else if (mGetDestSessionInfoCount < RETRY_GET_DEST_INFO_CNT) {
                        mGetDestSessionInfoCount++;

                        Logging.e(TAG, "[getDestSessionInfo] retry to get buddy session in 1000ms.");
                        // Reposting the same Runnable keeps every retry on mHandler's thread, and
                        // handleErrorCase can cancel it with removeCallbacks.
                        mHandler.postDelayed(mGetBuddySession, 1000);
                    } else {
                        Logging.e(TAG, "[getDestSessionInfo] == end == i tried 3 times but failed.");

                        if (mListener != null) {
                            mListener.onFail(RacAgent.Listener.ERROR_NO_BUDDY_SESSION);
                        }

                        mGetDestSessionInfoCount = 0;
                    }
                }
            }).execute();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        Logging.e(TAG, "[RacAgentService][lifecycle] onBind()");
        return mBinder;
    }

    @Override
    public void onCreate() {
        Logging.e(TAG, "[RacAgentService][lifecycle] onCreate()");
        super.onCreate();

        doCreate();
    }

    @Override
    public void onDestroy() {
        Logging.e(TAG, "[RacAgentService][lifecycle] onDestroy()");

        doFinish();

        super.onDestroy();
    }

    public void register(RacAgent.Listener l) {
        mListener = l;
    }

    public void setIsMobileDevice(boolean isMobile) {
        sIsMobile = isMobile;
    }

    /**
     * Starts a connection. The first call after creation, or after onDestroy, registers the
     * network receiver. Allocation then runs only if no request is already pending; success leads
     * to openSession and then onPSConnected.
     */
    public void connect() {
        Logging.e(TAG, "== start connect ==");

        if (!sIsRacServiceStarted) {
            registerReceiver(mReceiver, NetworkMonitor.getFilter());
        }
        sIsRacServiceStarted = true;

        if (isAllocatePS == false) {
            allocatePS();
        } else {
            Logging.e(TAG, "doing AllocatePS");
        }
    }

    /**
     * Clears the pending-allocation flag before tearing down, so an in-flight allocation success
     * skips openSession.
     */
    public void disconnect() {
        isAllocatePS = false;

        if (sRacManager != null) {
            Logging.d(TAG, "[disconnect]");
            sRacManager.disconnect();
        }
        // call onDisconnected event even if sRacManager is null or not.
        mListener.onDisconnected("USER_REQUEST");
    }

    /**
     * Returns nothing to the caller. It only forwards the query to the manager, and only when one
     * exists.
     */
    public void isConnected() {
        if (sRacManager != null) {
            sRacManager.isConnected();
        }
    }

    /**
     * With state true it first asks whether the device is registered. onRegistered then picks
     * update, passing the returned msg as registrationInfo, or add. With state false it deletes
     * the entry as a user request, so the listener hears the outcome.
     */
    public void updateRemoteAccessServiceStatus(boolean state, String userNo, String deviceId, String appId, JSONObject deviceData) {
        Logging.e(TAG, "[updateRemoteAccessServiceStatus]remoteOn = " + state + ", userNo = " + userNo + ", deviceId = " + deviceId + ", deviceData = " + deviceData);

        if (state) {
            new RetrieveDeviceUserInfo(mContext, new ProfileObject.IProfileCallback(){
                public void onRegistered(boolean result, String msg) {
                    Logging.e(TAG, "[onRegistered]result = " + result + ", remoteOn = " + state);
                    if (result) {
                        Logging.e(TAG, "[updateRemoteAccessServiceStatus]" + deviceId + " is already registered!! update now..");
                        updateProfile(userNo, deviceId, appId, deviceData, msg);
                    } else {
                        Logging.e(TAG, "[updateRemoteAccessServiceStatus]" + deviceId + " is not registered yet!! add now..");
                        addProfile(userNo, deviceId, appId, deviceData);
                    }
                }

                @Override
                public void onRetrieve(Map map) {}

                public void onSuccess() {

                }

                public void onError(String msg) {
                    Logging.e(TAG, "[updateRemoteAccessServiceStatus]onError() : " + msg);
                    // A retrieval failure is reported as an update failure, whichever branch would
                    // have followed.
                    mListener.onFail(RacAgent.Listener.ERROR_UPDATE_DEVICE_TO_PROFILE_SERVER);
                }
            }, userNo, deviceId, appId).execute();
        } else {
            Logging.e(TAG, "[updateRemoteAccessServiceStatus deleteProfileWithSecurity]");
            // Uses the appId argument passed by the caller.
            deleteProfileWithSecurity(appId, userNo, deviceId, true);
        }
    }

    /**
     * Registers the device on the profile server. Success is only logged; the listener hears only
     * about failure, as ERROR_ADD_DEVICE_TO_PROFILE_SERVER.
     */
    final void addProfile(String userNo, String deviceId, String appId, JSONObject deviceData) {
        new RegisterDeviceUserInfo(mContext, new RacHttpObject.IProtocolCallback() {
            public void onSuccess() {
                Logging.e(TAG, "[addProfile]onSuccess()");
            }

            public void onError(String msg) {
                Logging.e(TAG, "[addProfile]onError()" + msg);
                mListener.onFail(RacAgent.Listener.ERROR_ADD_DEVICE_TO_PROFILE_SERVER);
            }
        }, userNo, deviceId, appId, deviceData).execute();
    }

    /**
     * Updates an existing registration. registrationInfo is the message that the retrieval in
     * updateRemoteAccessServiceStatus passed to onRegistered.
     */
    final void updateProfile(String userNo, String deviceId, String appId, JSONObject deviceData, String registrationInfo) {
        new UpdateDeviceUserInfo(mContext, new RacHttpObject.IProtocolCallback() {
            public void onSuccess() {
                Logging.e(TAG, "[updateProfile]onSuccess()");
            }

            public void onError(String msg) {
                Logging.e(TAG, "[updateProfile]onError()" + msg);
                mListener.onFail(RacAgent.Listener.ERROR_UPDATE_DEVICE_TO_PROFILE_SERVER);
            }
        }, userNo, deviceId, appId, deviceData, registrationInfo).execute();
    }

    /**
     * Marks the device as mobile, then registers it directly, without first checking for an
     * existing registration as updateRemoteAccessServiceStatus does.
     */
    public void enable(String userNo, String deviceId, String appId, JSONObject deviceData) {
        sIsMobile = true;
        addProfile(userNo, deviceId, appId, deviceData);
    }

    /**
     * Deletes without telling the listener, because isUserReq is false.
     * removeDuplicatedItemFromServer uses it so that removing duplicates stays invisible to the
     * client.
     */
    private void deleteIdFromProfile(String appId, String userNo, String deviceId) {
        deleteProfileWithSecurity(appId, userNo, deviceId, false);
    }

    /**
     * Deletes with only the user and device ids, and calls onDeleteProfile on success or
     * ERROR_DELETE_PROFILE on failure.
     */
    private void deleteProfile(String userNo, String deviceId, String appId) {
        new DeleteDeviceUserInfo(mContext, new RacHttpObject.IProtocolCallback() {
            public void onSuccess() {
                Logging.e(TAG, "[deleteProfile]onSuccess()");
                mListener.onDeleteProfile();
            }

            public void onError(String msg) {
                Logging.e(TAG, "[deleteProfile]onError() : " + msg);

                mListener.onFail(RacAgent.Listener.ERROR_DELETE_PROFILE);
            }
        }, userNo, deviceId).execute();
    }

    /**
     * Builds a device auth value by appending "|" and the current epoch milliseconds to appId, as
     * in "appId|<millis>". It RSA-encodes that with the prf_public.der key through CryptoUtils and
     * sends it with the delete request. isUserReq decides whether the listener hears success or
     * failure.
     */
    private void deleteProfileWithSecurity(String appId, String userNo, String deviceId, final boolean isUserReq) {
        Logging.d(TAG, "[deleteProfileWithSecurity] appId : " + appId + ", userNo : " + userNo + ", deviceId : " + deviceId);
        String appIdWithTimeStamp = appId + "|" + System.currentTimeMillis();

        String deviceAuth = CryptoUtils.getRSAEncodedValue(mContext, appIdWithTimeStamp, "prf_public.der");

        new DeleteDeviceUserInfo(mContext, new RacHttpObject.IProtocolCallback() {
            public void onSuccess() {
                Logging.e(TAG, "[deleteProfile]onSuccess()");
                if (isUserReq) {
                    Logging.e(TAG, "[deleteProfile] call onSuccess()");
                    mListener.onDeleteProfile();
                }
            }

            public void onError(String msg) {
                Logging.e(TAG, "[deleteProfile]onError() : " + msg);

                if (isUserReq) {
                    mListener.onFail(RacAgent.Listener.ERROR_DELETE_PROFILE);
                }
            }
        }, userNo, deviceId, deviceAuth, true).execute();
    }

    /**
     * Stores appId and userNo in fields so that duplicate deletions triggered from onRetrieve can
     * use them. Delivery to the listener happens only in onRetrieve.
     */
    public void getDeviceList(String appId, String userNo, String accessToken) {
        mAppId = appId;
        mUserNo = userNo;
        new RetrieveDeviceListInfo(mContext, new ProfileObject.IProfileCallback() {
            public void onRegistered(boolean result, String msg) {
                // do not do anything
            }

            public void onSuccess() {
                Logging.e(TAG, "[registerProfile]onSuccess()");
            }

            public void onError(String msg) {
                Logging.e(TAG, "[registerProfile]onError() : " + msg);
                // A message containing this text maps to the validation-failure code; every other
                // error maps to the general list error.
                if (msg != null && msg.contains("userNo validation failed")) {
                    mListener.onFail(RacAgent.Listener.ERROR_GET_DIVICE_LIST_VALIDATION_FAIL);
                } else {
                    mListener.onFail(RacAgent.Listener.ERROR_GET_DIVICE_LIST);
                }
            }

            public void onRetrieve(Map map) {
                Logging.v(TAG, "[OVERLTE]getDeviceList(), mDuplicatedChecked : " + mDuplicatedChecked);
                // First pass: if delDupData asked the server to delete any duplicates, the list is
                // requested again with the same arguments and the flag is set. The second result
                // is delivered as is and the flag is reset. If there are no duplicates, the list
                // is delivered at once.
                if(!mDuplicatedChecked) {
                    if(delDupData(map)) {
                        mDuplicatedChecked = true;
                        getDeviceList(appId, userNo, accessToken);
                    } else {
                        mDuplicatedChecked = false;
                        mListener.onRemoteDeviceListRetrieved(map);
                    }
                } else {
                    mDuplicatedChecked = false;
                    mListener.onRemoteDeviceListRetrieved(map);
                }
            }

        }, userNo, accessToken).execute();
    }

    /**
     * Sets the service type on the manager, then asks for a UDP peer-to-peer socket or a TCP relay
     * socket. The socket arrives later through onSocketRetrieved with that service type. Nothing
     * happens when no manager exists.
     */
    public void getRelaySocket(RacAgent.SocketInfo.SocketType type, byte serviceNumber) {
        Logging.e(TAG, "[getRelaySocket]serviceType : " + serviceNumber + ", isConnecting = " + RacData.getInstance().isOnConnecting());
        if (sRacManager != null) {
            sRacManager.setServiceType(serviceNumber);
            if (type == RacAgent.SocketInfo.SocketType.udp) {
                sRacManager.getUdpP2PSocket();
            } else {
                sRacManager.getTcpRelaySocket();
            }
        }
    }

    public void sendCommand(String cmd) {
        if (sRacManager != null) {
            sRacManager.sendCommand(cmd);
        }
    }

    /**
     * Walks the list and keeps the newest entry per serial number; each older entry's device_id
     * gets a silent server delete. Example with one serial: A at 10 is stored; B at 20 replaces
     * it, so A is deleted; C at 15 is older than B, so C is deleted. Only B stays. Returns true if
     * any delete was sent.
     */
    final boolean delDupData(Map<String, JSONObject> deviceList) {
        Logging.v(TAG, "[OVERLTE]check there are duplicated data exists. ");
        mRemoteDeviceMap.clear();

        boolean isDuplicate = false;

        for(String key : deviceList.keySet()) {
            JSONObject value = deviceList.get(key);

            // checkDupData both updates mRemoteDeviceMap and returns the loser. It must run once
            // per entry, in this loop, for the map to hold the newest entry per serial.
            JSONObject duplicatedValue = checkDupData(value);

            if(duplicatedValue != null) {
                String deviceId = getDeviceId(duplicatedValue);
                Logging.v(TAG, "[OVERLTE]delDupData, duplicated data found, key : " + deviceId);
                removeDuplicatedItemFromServer(deviceId);
                isDuplicate = true;
            }

            Logging.v(TAG, "[OVERLTE]onRemoteDeviceListRetrieved() -- remote device added, key : " + key);
        }

        return isDuplicate;
    }

    private void removeDuplicatedItemFromServer(String key) {
        deleteIdFromProfile(mAppId, mUserNo, key);
    }

    /**
     * Returns the entry to be deleted from the server, or null if the entry is kept.
     */
    private JSONObject checkDupData(JSONObject newValue) {
        // A missing serial_number gives an empty string, so all such entries fall into the same
        // bucket.
        final String serial = getSerial(newValue);

        long newTimeStamp = getTimeStamp(newValue);

        // A time stamp of 0, including a missing or unparsable time_stamp, excludes the entry: it
        // is neither stored nor deleted.
        if (newTimeStamp == 0) {
            Logging.v(TAG, "[OVERLTE]checkDupData, time stamp is 0");
            newValue = null;
        } else {
            JSONObject oldJsonObj = mRemoteDeviceMap.get(serial);
            if(oldJsonObj != null) {
                long oldTimeStamp = getTimeStamp(oldJsonObj);

                Logging.d(TAG, "[checkDupData]~same serial detected~. oldTimeStamp : " + oldTimeStamp + ", newTimeStamp : " + newTimeStamp);

                // Ties keep the entry seen first and delete the newer one, since equal stamps fail
                // this test.
                if (oldTimeStamp < newTimeStamp) {
                    mRemoteDeviceMap.remove(serial);
                    mRemoteDeviceMap.put(serial, newValue);
                    Logging.d(TAG, "[checkDupData] add new one, delete old one from server. ");
                    // Returns the displaced older entry so that the caller deletes it from the
                    // server.
                    newValue = oldJsonObj;
                } else {
                    Logging.d(TAG, "[checkDupData] use old one, delete new one from server");
                }
            } else {
                // First entry for this serial: it is stored and nothing is deleted.
                mRemoteDeviceMap.put(serial, newValue);
                newValue = null;
            }
        }

        return newValue;
    }

    /**
     * Returns an empty string when device_id is missing or not readable as a string, after
     * printing the exception.
     */
    private String getDeviceId(JSONObject jsonObject) {
        String key = "";
        try {
            key = jsonObject.getString("device_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return key;
    }

    private String getSerial(JSONObject jsonObject) {
        String key = "";
        try {
            key = jsonObject.getString("serial_number");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Returns 0 when time_stamp is missing or not a number. checkDupData treats 0 as "skip this
     * entry".
     */
    private long getTimeStamp(JSONObject jsonObject) {
        long key = 0;
        try {
            key = jsonObject.getLong("time_stamp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return key;
    }

    /**
     * Takes the application context and creates the shared manager only if none exists. Its
     * callbacks clear the connecting flag in RacData before notifying the listener, except
     * onCommandRetrieved.
     */
    private void doCreate() {
        mContext = getApplicationContext();

        if (sRacManager == null) {
            sRacManager = new RacManager(mContext, new IRacCallback() {
                public void onSuccess() {
                    Logging.e(TAG, "[RacAgent]onSuccess()");
                }

                public void onError(String msg) {
                    Logging.e(TAG, "[RacAgent]onError() : " + msg);
                    RacData.getInstance().setOnConnecting(false);
                    // The raw error message is mapped to an ErrorCode, and handleErrorCase decides
                    // the cleanup and what the listener is told.
                    ErrorCode errorCode = ErrorMatcher.getErrorCode(msg);
                    handleErrorCase(errorCode);
                }

                public void onPSConnected(boolean result) {
                    Logging.e(TAG, "[RacAgent]onPSConnected() = " + result + " , sIsMobile : " + sIsMobile);
                    RacData.getInstance().setOnConnecting(false);
                    if (result) {
                        // Only a mobile device goes on to fetch buddy sessions after the PS
                        // connection; other devices stop here.
                        if (sIsMobile) {
                            getDestSessionInfo();
                        }
                    } else {
                        Logging.e(TAG, "doCreate but fail");
                    }
                }

                public void onRSConnected(boolean result) {
                    Logging.e(TAG, "[RacAgent]onRSConnected()");
                    RacData.getInstance().setOnConnecting(false);
                    if (result) {
                        mListener.onConnected();
                    } else {
                        // A failed RS connection is reported as a disconnect with an empty reason,
                        // not as onFail.
                        mListener.onDisconnected("");
                    }
                }

                public void onSocketRetrieved(RacAgent.SocketInfo info, byte serviceType) {
                    Logging.e(TAG, "[RacAgent]onSocketRetrieved()");
                    RacData.getInstance().setOnConnecting(false);
                    mListener.onSocketRetrieved(info, serviceType);
                }

                public void onCommandRetrieved(String cmd) {
                    Logging.e(TAG, "[RacAgent]onCommandRetrieved()");
                    mListener.onReceived(cmd);
                }
            });
        }
    }

    /**
     * Unregisters only if connect registered the receiver, then clears the static flag so that the
     * next connect registers again.
     */
    private void doFinish() {
        if (sIsRacServiceStarted) {
            unregisterReceiver(mReceiver);
        }

        sIsRacServiceStarted = false;
    }

    /**
     * Cancels any pending buddy-session retry and resets its counter before handling the error, so
     * a reported failure is not followed by more lookups. Server shutdown and IP change close the
     * whole session; the TCP errors close only the TCP socket.
     */
    final void handleErrorCase(ErrorCode errorCode) {
        Logging.d(TAG, "[getDestSessionInfo] remove getting buddy session retry logic.");
        mHandler.removeCallbacks(mGetBuddySession);
        mGetDestSessionInfoCount = 0;

        switch(errorCode) {
            case RAC_SERVER_SHUT_DOWN:
                if (sRacManager != null) {
                    sRacManager.closeSession();
                }

                mListener.onFail(RacAgent.Listener.ERROR_SERVER_SHUT_DOWN);
                break;
            case UDP_CLOSE_SOCKET_TIMEOUT:
                // close the UDP socket and report the disconnection to the agent
                sRacManager.closeUdpSocket();
                mListener.onDisconnected("UDP_DISCONNECTED");
                break;
            case RAC_IP_ADDRESS_CHANGED:
                if (sRacManager != null) {
                    sRacManager.closeSession();
                }

                mListener.onFail(RacAgent.Listener.ERROR_NETWORK_CHANGED);
                break;
            // Session-not-found is ignored: no cleanup and no listener call.
            case RAC_SESSION_NOT_FOUND:
                break;
            case TCP_INIT_ERROR:
                if (sRacManager != null) {
                    Logging.e(TAG, "[RacAgent] TCP_INIT_ERROR close tcp socket");
                    sRacManager.closeTcpSocket();
                }
                mListener.onFail(RacAgent.Listener.ERROR_UNKNOWN);
                break;
            case TCP_HANDSHAKING_TIMEOUT:
                if (sRacManager != null) {
                    Logging.e(TAG, "[RacAgent] TCP_HANDSHAKING_TIMEOUT close tcp socket");
                    sRacManager.closeTcpSocket();
                }
                mListener.onFail(RacAgent.Listener.ERROR_TCP_HANDSHAKING_TIMEOUT);
                break;
            default:
                mListener.onFail(RacAgent.Listener.ERROR_UNKNOWN);
                break;
        }
    }

    private void isPSSessionAvailable() {
        Logging.e(TAG, " ## RAC_IS_CONNECTED ## check ps communication available to server.");
        if (sRacManager != null) {
            sRacManager.isPSSessionAvailable();
        }
    }

    /**
     * Posts the lookup to mHandler. That Handler was built with the no-argument constructor while
     * the service was being constructed, so the lookup and its retries run on the looper of the
     * thread that created the service.
     */
    final void getDestSessionInfo() {
        Logging.d(TAG, "[getDestSessionInfo] == start == retry : " + mGetDestSessionInfoCount);

        Logging.e(TAG, " ## Get buddy session ## get destination session.");
        mHandler.post(mGetBuddySession);
    }

    /**
     * Sets the pending flag before the request so that connect and disconnect can see it. The
     * request authenticates the device and fetches PS information.
     */
    private void allocatePS() {
        isAllocatePS = true;

        Logging.e(TAG, " ## [AllocatePS] ## authenticate device, get ps information.");
        new Session(mContext, new RacHttpObject.IProtocolCallback() {
            @Override
            public void onSuccess() {
                Logging.e(TAG, " ## AllocatePS ## success");
                // The flag is still set only if disconnect has not run since the request began.
                // Clearing it here also lets a later connect allocate again.
                if (isAllocatePS) {
                    isAllocatePS = false;

                    if (sRacManager != null) {
                        sRacManager.openSession();
                    }
                } else {
                    Logging.e(TAG, " ## AllocatePS ## success  ##  but skip already finish action.");
                }
            }

            @Override
            public void onError(String msg) {
                // Clearing the flag on error lets the next connect call retry the allocation.
                isAllocatePS = false;

                Logging.e(TAG, " ## AllocatePS ## onError : " + msg);
                // Unmatched errors report 62. The two recognised server errors report 57 or 61
                // instead, and these ints go to onFail like the named listener constants.
                int errorCode = 62;
                if (ErrorCode.CGS_SESSION_ALREADY_EXIST == ErrorMatcher.getErrorCode(msg)) {
                    errorCode = 57;
                } else if (ErrorCode.RAC_INVALID_USER_SESSION == ErrorMatcher.getErrorCode(msg)) {
                    errorCode = 61;
                }
                mListener.onFail(errorCode);
            }
        }).execute();
    }
}
