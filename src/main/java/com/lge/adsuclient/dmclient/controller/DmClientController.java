package com.lge.adsuclient.dmclient.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.util.Log;

import com.getkeepsafe.relinker.ReLinker;
import com.lge.adsuclient.dmclient.state.DmAgentState;
import com.lge.adsuclient.dmclient.constants.LibraryConstants;
import com.lge.adsuclient.dmclient.session.DmSessionController;
import com.lge.adsuclient.dmclient.session.ProgressListener;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.Logger;

/**
 * Controls the DM client. Requests are forwarded to the session controller,
 * and messages are handled on a dedicated looper thread.
 */
public class DmClientController implements ProgressListener, Runnable {

	final static String logTag = DmClientController.class.getSimpleName();
	private static DmClientController instance = null;
	private static Context appContext;
	static DmSessionController sessionManager = null;
	private static Handler handler = null;	
	private static Thread workerThread = null;
	private static Looper looper = null;
        public static boolean libraryLoadFailed =false;

	/*
	 * Loads the native client library; a failure is recorded in
	 * libraryLoadFailed.
	 */
	static {
		try {
			System.loadLibrary(LibraryConstants.libraryName);
		} catch (UnsatisfiedLinkError ule) {
                       libraryLoadFailed = true;
			Logger.log(logTag, 1, "Exception : UnsatisfiedLinkError ");
		} catch (Exception e) {
                       libraryLoadFailed = true;          
			Logger.log(logTag, Log.DEBUG, "Exception. Message is " + e.getMessage());
		}
	}

        public static void retryLoadLibrary()
        {
            Logger.log(logTag, 1, "Retry loadLibrary");
            ReLinker.loadLibrary(AppContext.getContext(), LibraryConstants.libraryName);
        }

	/**
	 * Creates the session controller and starts the worker thread.
	 * 
	 * @see DmClientController#getInstance(Context)
	 */
	private DmClientController(Context context) {
		appContext = context;
		sessionManager = new DmSessionController(context, this);

		workerThread = new Thread(this);
		workerThread.start();
	}

	/**
	 * Returns the single instance of the controller, creating it and starting
	 * the download service on the first call.
	 * 
	 * @param context The context DM management service application
	 * @return The instance object of DmClientController
	 */
	public synchronized static DmClientController getInstance(Context context) {

		if (instance == null) {			
			startDownloadService();
			instance = new DmClientController(context);
		}
		return instance;
	}

	/**
	 * Release the instance object allocated by getInstance() method when the
	 * agent is idle. After that, a next call of getInstance() method
	 * constructs a new instance.
	 */
	final void releaseInstance() {

		if (DmAgentState.getAgentState() == 0) {
			if (looper != null) {
				looper.quit();
				looper = null;
			}
			instance = null;
			sessionManager = null;
			handler = null;
			workerThread = null;
			
			stopDownloadService();
		}
	}
	
	private static void startDownloadService(){
		Logger.log(logTag, 1, "startService(), DownloadService will be started in order to follow the start of DmClientController");
		
		Intent intent = new Intent();
		intent.setClassName(AppContext.getContext(), "com.lge.adsuclient.service.DmDownloadService");
		AppContext.getContext().startService(intent);
	}
	
	private void stopDownloadService(){
		Logger.log(logTag, 1, "stopDownloadService(), DownloadService will be stopped in order to follow the end of DmClientController");
		
		Intent intent = new Intent();
		intent.setClassName(AppContext.getContext(), "com.lge.adsuclient.service.DmDownloadService");
		AppContext.getContext().stopService(intent);
	}

	/**
	 * Has the session controller regenerate the DM account.
	 * 
	 * @param useTestServer Whether the account is loaded for the test server.
	 */
	public void regenerateAccount(boolean useTestServer) {
		sessionManager.regenerateAccount(useTestServer);
	}

	/**
	 * This method cancels by user through the session controller.
	 */
	public void cancelByUser() {
		sessionManager.cancelByUser();
	}

	/**
	 * This method starts a session through the session controller.
	 */
	public void startSession() {
		sessionManager.startSession();
	}

	/**
	 * This method passes a user's session request to the session controller.
	 */
	public void onUserSessionRequest() {
		sessionManager.onUserSessionRequest();
	}

	/**
	 * This method has the session controller query the agent state and act on it.
	 */
	public void onAgentStateQuery() {
		sessionManager.onAgentStateQuery();
	}

	/**
	 * This method shuts down the session controller.
	 */
	public void finish() {
		sessionManager.onShutdown();
	}

	/**
	 * This method requests the status dialog.
	 */
	public void requestDialog() {
		if (instance != null) {
			Message msg = new Message();
			msg.what = 13;
			instance.dispatchMessage(msg);
		}
	}

	/**
	 * This method send the status of the dialog to the DM LW.
	 * 
	 * @param status The status value of dialog.
	 */
	public void sendSessionCommand(int status) {
		sessionManager.processDownloadEvent(status, -1);
	}

	/**
	 * This method is implemented for pushing UI event to the entry point of DM
	 * LW's message queue. Waits for the handler to be created if necessary.
	 * 
	 * @param msg The UI event with status values.
	 * @return {@code true} if the message was queued, otherwise {@code false}
	 * */
	public boolean dispatchMessage(Message msg) {
		if (msg == null) {
			return false;
		}

		if (handler == null) {
			int nSleepIndex = 0;
			while (nSleepIndex < 30) {

				if (handler != null) {
					break;
				}
				Logger.log(logTag, 1, "***Controller Maxmimum Sleep Index is " + nSleepIndex);
				SystemClock.sleep(250L);
				nSleepIndex++;
			}
		}
		if (handler != null) {
			return handler.sendMessage(msg);
		}

		return false;
	}

	@Override
	public void onProgress(int newState) {
		if (instance != null) {
			Message msg = new Message();
			msg.what = newState;
			instance.dispatchMessage(msg);

		}
	}

	/**
	 * This method generated thread's run method and also a necessary prepare
	 * method for looping the message.
	 */
	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		Looper.prepare();
		looper = Looper.myLooper();
		Logger.log(logTag, 1, "LooperSTART");
		handler = new ControllerHandler(this);
		Looper.loop();
	}
}
