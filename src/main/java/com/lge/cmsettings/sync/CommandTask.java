/*
 * Sends one named command, with an optional target, to the camera's commands endpoint on a worker
 * thread and turns the reply into UI feedback. run posts the request and sets flags from a "done"
 * reply. notifyCompletion then posts toasts to the UI thread through the notifier classes and
 * sends either a finish broadcast or an info_updated broadcast.
 */
package com.lge.cmsettings.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lge.cmsettings.DebugLog;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class CommandTask extends Thread {

	private final String TAG = "CMSettings";
	/**
	 * Package-private so ErasedNotifier and ResetDoneNotifier can read it when they show their
	 * toasts.
	 */
	Context context = null;
	private HttpResponse response = null;

	private String commandName = null;
	private String commandTarget = null;

	private boolean erased = false;
	private boolean resetDone = false;
	private boolean finishRequested = false;

	public CommandTask(Context context, String commandName, String commandTarget) {
		this.context = context;
		this.commandName = commandName;
		this.commandTarget = commandTarget;
		this.erased = false;
		this.resetDone = false;
		this.finishRequested = false;
	}

	/**
	 * Runs on the worker thread. A failed request leaves all flags false and still ends in
	 * info_updated.
	 */
	private void notifyCompletion() {
		// The cast requires the context to be an Activity whenever a reset or erase completes, or
		// it throws ClassCastException here.
		if(resetDone) {
			((Activity)context).runOnUiThread(new ResetDoneNotifier(this));
		}
		// A Wi-Fi reset sets finishRequested, so it gets the reset toast and the finish broadcast
		// but no info_updated broadcast.
		if(finishRequested) {
			Intent broadcast = new Intent("com.lge.cmsettings.intent.action.finish");
			context.sendBroadcast(broadcast);
		} else {
			if(erased) {
				((Activity)context).runOnUiThread(new ErasedNotifier(this));
			}
			Intent broadcast = new Intent("com.lge.cmsettings.intent.action.info_updated");
			context.sendBroadcast(broadcast);
		}
	}
	
	@Override
	public void run() {
		DebugLog.debug(TAG,"");
		
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(ApiConstants.HTTP_SCHEME + ApiConstants.HOST + ":" + ApiConstants.PORT + ApiConstants.PATH_COMMANDS);
			
			JSONObject jsonObj = new JSONObject();
			jsonObj.put(ApiConstants.KEY_NAME, commandName);
			
			// With a target the body is, for example,
			// {"name":"_eraseStorage","parameters":{"target":"External"}}; without one only name
			// is sent.
			if(commandTarget != null) {
				JSONObject target = new JSONObject();
				target.put(ApiConstants.KEY_TARGET, commandTarget);
				jsonObj.put(ApiConstants.KEY_PARAMETERS, target);
			}
			
			post.addHeader(ApiConstants.HEADER_CONTENT_TYPE, ApiConstants.CONTENT_TYPE_JSON_UTF8);
			post.addHeader(ApiConstants.HEADER_ACCEPT, ApiConstants.CONTENT_TYPE_JSON);
			post.addHeader(ApiConstants.HEADER_XSRF_PROTECTED, "1");
			
			StringEntity stringEntity = new StringEntity(jsonObj.toString(), "UTF-8");
			stringEntity.setContentType(new BasicHeader(ApiConstants.HEADER_CONTENT_TYPE,ApiConstants.CONTENT_TYPE_JSON));
			post.setEntity(stringEntity);
			
			response = httpclient.execute(post);
			if (response != null) {
				HttpEntity e = response.getEntity();
				if(e != null) {
					String retSrc = EntityUtils.toString(e); // generate string from response
					DebugLog.debug(TAG, "retSrc : " + retSrc);
					JSONObject retObj = new JSONObject(retSrc);
					
					// An error object in the reply is only logged. A missing code or message makes
					// getString throw, which lands in the catch below.
					if(retObj.has("error")){
						// error case
						JSONObject error = retObj.getJSONObject("error");
						DebugLog.error(TAG, "error, code : " + error.getString("code") + ", message : " + error.getString("message"));
					} else { // no error
						String resultName = retObj.getString("name");
						String results = retObj.getString("results");

						// Flags are set only when results equals "done"; any other value leaves
						// the command reported only through the info_updated broadcast.
						if(ResultValues.RESULT_DONE.equals(results)) {
							if(CommandNames.ACTION_ERASE_STORAGE.equals(resultName) ) {
								erased = true;
							}
							if(CommandNames.ACTION_WIFI_RESET.equals(resultName)) {
								resetDone = true;
								finishRequested = true;
							}
							DebugLog.debug(TAG, "request done. " + commandName + ", " + commandTarget);
						}
					}
				}
			} else {
				DebugLog.error(TAG, "mResponse is null.");
			}
		} catch(Exception e) {
			e.printStackTrace();
			DebugLog.error(TAG, "Error - " + e.getMessage());
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		notifyCompletion();
	}
	

}
