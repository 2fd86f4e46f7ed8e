/*
 * Sends a push notification to a receiver ID and reports the outcome to the listener as one
 * onSuccess or onFail call. getPushMessage records the message type and builds the JSON body.
 * sendNotification starts a PushMessage request and, on success, hands off to handlePushResult.
 * That method reads the receiver status from the shared PushMsgInfo and, while the status is still
 * pending, getNotificationStatus posts delayed PushMessageStatus queries whose results loop back
 * into handlePushResult. The retry counter and the pending runnable are per-instance state shared
 * by these steps.
 */
package com.lge.octopus.tentacles.push;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.lge.octopus.tentacles.push.platform.apis.manager.PushHttpObject.IProtocolCallback;
import com.lge.octopus.tentacles.push.platform.apis.manager.PushMessage;
import com.lge.octopus.tentacles.push.platform.apis.manager.PushMessageStatus;
import com.lge.octopus.tentacles.push.platform.data.PushMsgInfo;
import com.lge.octopus.tentacles.push.platform.data.PushServerInfo;
import com.lge.octopus.tentacles.push.platform.util.NetworkUtils;
import com.lge.octopus.utils.Logging;

import org.json.JSONException;
import org.json.JSONObject;

public class PushRequesterImpl implements PushRequester {
    private static final String TAG = "[Push]Requester";
    /**
     * Caps the status queries for one send: with a 1000 ms delay before each, a receiver stuck in
     * a pending state is given up on after six queries, roughly six seconds after the first
     * success callback.
     */
    private static final int MAX_STATUS_CHECK_RETRY_COUNT = 6;
    private static final int STATUS_CHECK_PERIOD = 1000;	        // retry delay in milliseconds for status check
	/**
	 * Each instance keeps its own count. It is reset to 0 when a notification is sent, on success or
	 * when the limit is reached.
	 */
	int sStatusCheckRetryCount = 0;
	
    Context mContext;
    Listener mListener;
    private PushMsgType mPushType;
    
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this object, and the delayed status checks run on that thread.
     */
    Handler mStatusHandler = new Handler();
	Runnable mStatusRunnable;
    
    public PushRequesterImpl(Context context, Listener listener) {
        mContext = context;
        mListener = listener;        
    }

    @Override
    public void register(String apiKey) {
        PushServerInfo.getInstance().setAppKey(apiKey);
        Logging.d(TAG, "[registerAppKey]" + apiKey);
    }
    
	/**
	 * Also stores type in mPushType, which handlePushResult passes to onSuccess and uses for the
	 * disconnect rule, so this should be called before sendNotification. For connect the result is
	 * {"message":"connect"}, and it is null if building the JSON fails.
	 */
	@Override
    public String getPushMessage(PushMsgType type) { 
	    mPushType = type;
        JSONObject obj = new JSONObject();
        try {
            obj.put("message", type.toString());            
        } catch (JSONException e) {
            return null;
        }
        Logging.d(TAG, "[getPushMessage]" + obj.toString());
        return obj.toString();
	}    
    
	/**
	 * A missing network is reported as ERROR_NO_NETWORK even when the ID or message is also empty.
	 * A transport error gives ERROR_UNKNOWN with no status polling.
	 */
	@Override
    public void sendNotification(final String receiverId, String message) {
        Logging.d(TAG, "[sendNotification]receiverId = " + receiverId + ", message = " + message);
        sStatusCheckRetryCount = 0;

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            mListener.onFail(PushRequester.Listener.ERROR_NO_NETWORK);
            return;
        }
        
        if (TextUtils.isEmpty(receiverId) || TextUtils.isEmpty(message)) {
            mListener.onFail(PushRequester.Listener.ERROR_INVALID_ID);
            return;
        }
        
        IProtocolCallback callback = new IProtocolCallback() {
            public void onError(String msg) {
                Logging.e(TAG, "[sendNotification] onError(), msg : " + msg);
                mListener.onFail(PushRequester.Listener.ERROR_UNKNOWN);
            }

            public void onSuccess() {
                handlePushResult(receiverId);
            }
        };     
		 
        new PushMessage(mContext, callback, receiverId, message).execute();
    }
	
	/**
	 * The succeeded status is checked first, so it wins even for disconnect. Waiting, sending or
	 * busy schedule another status check, and any other status, including null, fails with
	 * ERROR_UNKNOWN.
	 */
	final void handlePushResult(String receiverId) {
        String notiStatus = PushMsgInfo.getInstance().getReceiverStatus(receiverId);
        Logging.d(TAG, "[handlePushResult]status = " + notiStatus 
        		+ ", type :" + (mPushType == PushMsgType.connect ? "connect" : "other" )
        		+ ", [" + mPushType + "]");
        
        if (PushStatus.succeeded.toString().equals(notiStatus)) {     
            sStatusCheckRetryCount = 0;
            
            mListener.onSuccess(mPushType);
            
        } else if ( mPushType == PushMsgType.disconnect )  { // disconnect is not retried
        	mListener.onFail(PushRequester.Listener.ERROR_UNKNOWN);
        	
        } else if ( PushStatus.waiting.toString().equals(notiStatus) ||
        		PushStatus.sending.toString().equals(notiStatus) ||
        		PushStatus.busy.toString().equals(notiStatus) ) {
            getNotificationStatus(receiverId);

        } else {
            mListener.onFail(PushRequester.Listener.ERROR_UNKNOWN);
        }
    }
	
    private void getNotificationStatus(final String receiverId) {
	
	    Logging.d(TAG, "[getNotificationStatus]receiverId = " 
	            + receiverId + ", sStatusCheckRetryCount = " + sStatusCheckRetryCount); 
	    
        // The count reaches 6 only after six queries have run. The last recorded status picks the
        // error: a receiver still busy gets ERROR_SERVER_BUSY, and any other pending state gets
        // ERROR_MSG_UN_REACHED.
        if (sStatusCheckRetryCount >= MAX_STATUS_CHECK_RETRY_COUNT) {
            sStatusCheckRetryCount = 0;

            if (PushStatus.busy.toString().equals(PushMsgInfo.getInstance().
					getReceiverStatus(receiverId)))
				mListener.onFail(PushRequester.Listener.ERROR_SERVER_BUSY);
			else
				mListener.onFail(PushRequester.Listener.ERROR_MSG_UN_REACHED);
        } else {
			// A fresh runnable is stored each round so that its callbacks can remove whichever one
			// is still pending on the handler.
			mStatusRunnable = new Runnable() {
				@Override
				public void run() {
					IProtocolCallback callback = new IProtocolCallback() {
						@Override
						public void onError(String msg) {
							mStatusHandler.removeCallbacks(mStatusRunnable);
							Logging.e(TAG, "[getNotificationStatus] onError(), msg : " + msg);
							mListener.onFail(PushRequester.Listener.ERROR_SERVER_BUSY);
						}

						@Override
						public void onSuccess() {
							mStatusHandler.removeCallbacks(mStatusRunnable);
							handlePushResult(receiverId);
						}
					};

					new PushMessageStatus(mContext, callback, receiverId).execute();

					// The count goes up when a query is issued, not when it answers, so the limit
					// bounds the requests sent.
					sStatusCheckRetryCount++;
					Logging.d(TAG, "[getNotificationStatus]" + sStatusCheckRetryCount);
				}

		    };
			mStatusHandler.postDelayed(mStatusRunnable, STATUS_CHECK_PERIOD);
		}
       
    }   
}
