/*
 * Implements PushAgent by binding to PushAgentService and forwarding each call to it once the
 * binding is live. initialize starts the bind. When onServiceConnected arrives, it stores the
 * service, hands over the listener and runs any connect that was asked for earlier. Until then,
 * connect only records the request, and the other calls log and return; getReceiverID still fails
 * at once on empty credentials. finish unbinds and drops the service reference. Device ID and auth
 * are kept in the ReceiverIdInfo store, and a change to either clears the saved receiver ID.
 */
package com.lge.octopus.tentacles.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.lge.octopus.tentacles.push.platform.data.PushServerInfo;
import com.lge.octopus.tentacles.push.platform.data.ReceiverIdInfo;
import com.lge.octopus.utils.Logging;

public class PushAgentImpl implements PushAgent {

    private static final String TAG = "[LCM][Push]Agent";

    private Context mContext;
    Listener mListener;
    /**
     * Null until onServiceConnected, and null again after onServiceDisconnected or finish; every
     * forwarding method checks it before use.
     */
    PushAgentService mPushAgentService;
    /**
     * Set when connect is called before the bind completes. onServiceConnected clears it, so a
     * deferred connect runs at most once per request.
     */
    boolean mNeedToConnectPushServer = false;

    private final ServiceConnection mServiceConnection = new ServiceConnection(){

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logging.e(TAG, "[onServiceConnected]name = "+name);
            try{
                // Any exception in this block is caught and printed, a failed cast included, so
                // the callback itself never throws.
                mPushAgentService = ((PushAgentService.LocalBinder) service).getService();
                // Registering here covers a listener that was set before the bind finished,
                // because register(appKey) only reaches the service when it is already bound.
                mPushAgentService.register(mListener);
                if(mNeedToConnectPushServer){
                    mNeedToConnectPushServer = false;
                    Logging.e(TAG, "[onServiceConnected] push connect");
                    mPushAgentService.connect();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logging.e(TAG, "[onServiceDisconnected]name = "+name);
            mPushAgentService = null;
        }
    };

    public PushAgentImpl(Context context, PushAgent.Listener listener){
        mContext = context;
        mListener = listener;
    }

    /*
        If device info is different with the saved device info, reset saved device info and receiver ID.
     */
    private void checkAndSaveDevInfo(String devId,String auth){
        // Either value differing triggers the reset. For example, the same ID with a new auth
        // still stores both and blanks the receiver ID, which makes getReceiverID disconnect and
        // request a fresh one. Callers have already rejected empty values.
        if(!devId.equals(ReceiverIdInfo.getInstance(mContext).getDeviceId())
                || !auth.equals(ReceiverIdInfo.getInstance(mContext).getDeviceAuth())){
            Logging.i(TAG, "Reset ReceiverID because device info is different with current device info");
            ReceiverIdInfo.getInstance(mContext).setDeviceId(devId);
            ReceiverIdInfo.getInstance(mContext).setDeviceAuth(auth);
            ReceiverIdInfo.getInstance(mContext).setReceiverID("");
        }
    }

    public void connect(){
        if (mPushAgentService != null){
            Logging.e(TAG, "PushAgentImpl connect");
            // Clears any pending request so a later onServiceConnected does not connect a second
            // time.
            mNeedToConnectPushServer =false;
            mPushAgentService.connect();
        }
        else { // service is not bound yet; connect once it is bound
            mNeedToConnectPushServer = true;
            Logging.e(TAG, "[connect]" + "mPushAgentService is NULL, so try again after service is binded");
        }
    }
    public void disconnect(){
        if (mPushAgentService != null)
        {
            mPushAgentService.disconnect();
        }
        else {
            Logging.e(TAG, "[disconnect]" + "mPushAgentService is NULL");
        }
    }
    public void finish(){
        Logging.e(TAG, "[finish]");
        mContext.unbindService(mServiceConnection);
        mPushAgentService = null;
    }
    public void getReceiverID(String devId,String auth){

        // Empty or null credentials are treated as expired. If bound, the service disconnects;
        // either way the listener gets ERROR_EXPIRED (31) and the stored receiver ID is wiped.
        if(TextUtils.isEmpty(devId) || TextUtils.isEmpty(auth)) {
            if (mPushAgentService != null) {
                mPushAgentService.disconnect();
            }
            mListener.onFail(Listener.ERROR_EXPIRED);
            ReceiverIdInfo.getInstance(mContext).resetReceiverID();
            return;
        }

        if (mPushAgentService != null){
            checkAndSaveDevInfo(devId,auth);
            // An empty receiver ID means none was issued, or checkAndSaveDevInfo just cleared it.
            // The current connection is dropped before the service validates or creates an ID.
            if(TextUtils.isEmpty(ReceiverIdInfo.getInstance(mContext).getReceiverID())) {
                mPushAgentService.disconnect();
            }

            // The outcome arrives later through the listener's onSuccess or onFail, not as a
            // return value.
            mPushAgentService.getReceiverID();
        }
        else {
            Logging.e(TAG, "[getReceiverID]" + "mPushAgentService is NULL");
        }
    }
    public void initialize(){
        Logging.e(TAG, "[initialize]");
        Intent intent = new Intent(mContext, PushAgentService.class);
        // BIND_AUTO_CREATE creates the service if needed. Binding finishes asynchronously in
        // mServiceConnection.
        mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }
    public boolean isConnected(){
        boolean result = false;
        // Reports false whenever the service is not bound.
        if(mPushAgentService != null){
           result = mPushAgentService.isConnected();
        }
        else {
           Logging.e(TAG, "[connect][isConnected] mPushAgentService is NULL");
        }
        Logging.e(TAG, "[isConnected to push server] : " + result);
        return result;
    }

    public void register(String appKey) {
        // The app key is stored in the PushServerInfo singleton even when unbound. Listener
        // registration waits for onServiceConnected in that case.
        PushServerInfo.getInstance().setAppKey(appKey);
        if (mPushAgentService !=null){
            mPushAgentService.register(mListener);
        }else {
            Logging.e(TAG, "[register]" + "mPushAgentService is NULL");
        }
        Logging.d(TAG, "[register]" +appKey);
    }
}
