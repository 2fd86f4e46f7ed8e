/*
 * A one-shot thread that asks the camera whether its state fingerprint has moved away from the one
 * stored earlier. run posts the old fingerprint to /osc/checkForUpdates and keeps the returned
 * stateFingerprint. postRun then sends one of three broadcasts: changed (with the new value),
 * not_changed or error. stopTask only sets a flag that is checked after the request returns. A
 * stopped task therefore still waits for the reply, but sends no broadcast unless the request
 * throws.
 */
package com.lge.cmsettings.http;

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

public class HttpOscCheckForUpdatesTask extends Thread {
	private final String TAG = "CMSettings";

	private Context mContext = null;
	private HttpResponse mResponse = null;

	private String mFingerPrint = null;
	private String mNewFingerPrint = null;

	/**
	 * Volatile because stopTask writes it from the caller's thread while run reads it on this one.
	 */
	private volatile boolean mStop = false;

	public HttpOscCheckForUpdatesTask(Context context, String fingerPrint) {
		mContext = context;
		mFingerPrint = fingerPrint;
		mStop = false;

		DebugLog.debug(TAG, "mFingerPrint : " + mFingerPrint);
	}

	public void stopTask() {
		DebugLog.debug(TAG, "");
		mStop = true;
	}

	@Override
	public void run() {
		DebugLog.debug(TAG, "");

		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost("http://" + HttpConfig.IP + ":" + HttpConfig.PORT + "/osc/checkForUpdates");

			JSONObject body = new JSONObject();
			body.put("stateFingerprint", mFingerPrint);
			body.put("waitTimeout", 10);

			request.addHeader("Content-Type", "application/json;charset=utf-8");
			request.addHeader("Accept", "application/json");
			request.addHeader("X-XSRF-Protected", "1");

			StringEntity se = new StringEntity(body.toString());
			se.setContentType(new BasicHeader("Content-Type", "application/json"));

			request.setEntity(se);

			mResponse = httpClient.execute(request);

			// if stopped, do nothing.
			if (mStop) {
				DebugLog.debug(TAG, "mStop is true. stop procedure.");
				return;
			}

			if (mResponse != null) {
				HttpEntity entity = mResponse.getEntity();

				if (entity != null) {
					String retSrc = EntityUtils.toString(entity);
					DebugLog.debug(TAG, "retSrc : " + retSrc);

					JSONObject result = new JSONObject(retSrc);
					// If the reply has no stateFingerprint, mNewFingerPrint stays null and postRun
					// broadcasts error.
					if (result.has("stateFingerprint")) {
						mNewFingerPrint = result.getString("stateFingerprint");
					}
				}

			} else {
				DebugLog.error(TAG, "mResponse is null.");
			}

		} catch (Exception e) {
			e.printStackTrace();

			// Any failure, including a malformed reply, becomes the ERROR marker, so postRun sends
			// the error action even if stopTask was called.
			mNewFingerPrint = HttpConfig.RESULT.ERROR;

			DebugLog.error(TAG, "Error - " + e.getMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		postRun();
	}

	/**
	 * Example with a stored value of "A": a reply of "B" broadcasts changed with extra "B", and a
	 * reply of "A" broadcasts not_changed. An exception, a null stored value or a missing reply
	 * value broadcasts error.
	 */
	private void postRun() {
		if (mFingerPrint != null && mNewFingerPrint != null) {
			if (!mFingerPrint.equals(mNewFingerPrint) && !HttpConfig.RESULT.ERROR.equals(mNewFingerPrint)) {
				Intent intent = new Intent("com.lge.cmsettings.fingerprint.changed");
				intent.putExtra("fingerprint", mNewFingerPrint);
				mContext.sendBroadcast(intent);
			} else if (HttpConfig.RESULT.ERROR.equals(mNewFingerPrint)) {
				mContext.sendBroadcast(new Intent("com.lge.cmsettings.fingerprint.error"));
			} else {
				mContext.sendBroadcast(new Intent("com.lge.cmsettings.fingerprint.not_changed"));
			}
		} else {
			mContext.sendBroadcast(new Intent("com.lge.cmsettings.fingerprint.error"));
		}
	}
}
