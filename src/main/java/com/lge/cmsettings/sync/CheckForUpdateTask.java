/*
 * Asks the camera, on a worker thread, whether its state fingerprint differs from the one passed
 * in, then broadcasts one of three outcomes: changed (with the new fingerprint as an extra), not
 * changed, or error. run posts the stored fingerprint with a wait timeout, keeps the fingerprint
 * found in the reply, and hands it to notifyResult. cancel lets another thread suppress that
 * broadcast.
 */
package com.lge.cmsettings.sync;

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

public class CheckForUpdateTask extends Thread {

	private final String TAG = "CMSettings";
	private Context context = null;
	private HttpResponse response = null;
	private String fingerprint = null;
	/**
	 * Stays null unless the reply carries stateFingerprint. It is set to RESULT_ERROR when the
	 * request or parsing throws, and notifyResult treats null as an error too.
	 */
	private String newFingerprint = null;

	/**
	 * Volatile because cancel is called from another thread while run is blocked in the request.
	 */
	private volatile boolean stopped = false;

	public CheckForUpdateTask(Context context, String fingerPrint) {
		this.context = context;
		this.fingerprint = fingerPrint;
		this.stopped = false;
		DebugLog.debug(TAG, "mFingerPrint : " + fingerPrint);
	}

	private void notifyResult() {
		// A null stored fingerprint and a reply without a fingerprint both end in the error
		// broadcast. Example: stored "a" and reply "b" sends changed with fingerprint "b", and
		// reply "a" sends not_changed. A reply of "error" is handled like a failure and sends
		// error.
		if((fingerprint != null)&&(newFingerprint != null)) {
			if (! fingerprint.equals(newFingerprint) && ! ResultValues.RESULT_ERROR.equals(newFingerprint)) {
				Intent broadcast = new Intent("com.lge.cmsettings.fingerprint.changed");
				broadcast.putExtra(ApiConstants.KEY_FINGERPRINT, newFingerprint);
				context.sendBroadcast(broadcast);
			} else {
				if (ResultValues.RESULT_ERROR.equals(newFingerprint)) {
					Intent broadcast = new Intent("com.lge.cmsettings.fingerprint.error");
					context.sendBroadcast(broadcast);
				} else {
					Intent broadcast = new Intent("com.lge.cmsettings.fingerprint.not_changed");
					context.sendBroadcast(broadcast);
				}
			}
		} else {
			Intent broadcast = new Intent("com.lge.cmsettings.fingerprint.error");
			context.sendBroadcast(broadcast);
		}
	}

	public void cancel() {
		DebugLog.debug(TAG,"");

		// Does not abort the request in progress; run checks the flag only after execute returns.
		this.stopped = true;
	}

	@Override
	public void run() {
		DebugLog.debug(TAG,"");

		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(ApiConstants.HTTP_SCHEME + ApiConstants.HOST + ":" + ApiConstants.PORT + ApiConstants.PATH_CHECK_FOR_UPDATES);

			JSONObject jsonObj = new JSONObject();
			jsonObj.put(ApiConstants.KEY_STATE_FINGERPRINT, fingerprint);
			jsonObj.put(ApiConstants.KEY_WAIT_TIMEOUT, 10);

			post.addHeader(ApiConstants.HEADER_CONTENT_TYPE, ApiConstants.CONTENT_TYPE_JSON_UTF8);
			post.addHeader(ApiConstants.HEADER_ACCEPT, ApiConstants.CONTENT_TYPE_JSON);
			post.addHeader(ApiConstants.HEADER_XSRF_PROTECTED, "1");

			StringEntity stringEntity = new StringEntity(jsonObj.toString());
			stringEntity.setContentType(new BasicHeader(ApiConstants.HEADER_CONTENT_TYPE,ApiConstants.CONTENT_TYPE_JSON));
			post.setEntity(stringEntity);

			response = httpclient.execute(post);

			// Returning here skips notifyResult, so a cancelled check broadcasts nothing, while
			// the finally block still shuts the client down.
			if(stopped) {
				DebugLog.debug(TAG, "mStop is true. stop procedure.");
				return;
			}

			if(response != null) {
				HttpEntity e = response.getEntity();
				if(e != null) {
					String retSrc = EntityUtils.toString(e); // generate string from response
					DebugLog.debug(TAG, "retSrc : " + retSrc);
					JSONObject retObj = new JSONObject(retSrc);
					if(retObj.has(ApiConstants.KEY_STATE_FINGERPRINT)) {
						newFingerprint = retObj.getString(ApiConstants.KEY_STATE_FINGERPRINT);
					}
				}

			} else {
				DebugLog.error(TAG, "mResponse is null.");
			}
		} catch(Exception e) {
			e.printStackTrace();
			newFingerprint = ResultValues.RESULT_ERROR;
			DebugLog.error(TAG, "Error - " + e.getMessage());
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		notifyResult();
	}

}
