/*
 * Sends one setting to the host given by CameraHost.url as a JSON POST to "/settings/set" on its
 * own thread, then reports the outcome to the rest of the app with a broadcast. A constructor
 * stores the key with either an int or a String value. run builds the body, executes the request,
 * keeps the reply's "results" string in mResult and shuts the client down in a finally block.
 * postRun then picks the broadcast from the key and mResult. A failure is logged and sets the
 * monitor-connection preference to true instead of being thrown.
 */
package com.lge.cmsettings.http;

import android.content.Context;
import android.content.Intent;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.PreferenceUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance sends a single request; its fields are set once by a constructor and then read by
 * run and postRun.
 */
public class HttpSettingsSetTask extends Thread {

	private final String TAG = "CMSettings";
	private Context mContext = null;
	private HttpResponse mResponse = null;

	private String mKey = null;
	private String mValue = null;
	private int mIntValue = 0;
	/**
	 * Stays empty unless a reply with a "results" string was parsed, so postRun treats any failure
	 * as not "done".
	 */
	private String mResult = "";

	private PreferenceUtils mPrefUtils = null;

	/**
	 * Use this constructor for "_sound" and "_sleepTime", the only keys for which run sends
	 * mIntValue.
	 */
	public HttpSettingsSetTask(Context context, String key, int value) {
		mContext = context;
		mKey = key;
		mIntValue = value;

		mPrefUtils = new PreferenceUtils(mContext);

		DebugLog.debug(TAG, "mKey : " + mKey + ", mIntValue : " + mIntValue);
	}

	/**
	 * Use this constructor for every other key, because run sends mValue for all keys except
	 * "_sound" and "_sleepTime".
	 */
	public HttpSettingsSetTask(Context context, String key, String value) {
		mContext = context;
		mKey = key;
		mValue = value;

		mPrefUtils = new PreferenceUtils(mContext);

		// the wifi password must not end up in the log
		DebugLog.debug(TAG, "mKey : " + mKey + ", mValue : "
				+ ("_wifiPW".equals(mKey) ? "****" : mValue));
	}

	public void run() {
		DebugLog.debug(TAG, "");
		HttpClient httpClient = new DefaultHttpClient();
		try {

			HttpPost request = new HttpPost(
					com.lge.octopus.CameraHost.url("/settings/set"));

			// For key "_sound" and value 1, the body becomes {"parameters":[{"_sound":1}]}.
			JSONObject body = new JSONObject();
			JSONArray parameters = new JSONArray();
			JSONObject content = new JSONObject();

			// sound and sleep time are sent as numbers, everything else as text
			if ("_sound".equals(mKey) || "_sleepTime".equals(mKey)) {
				content.put(mKey, mIntValue);
			} else {
				content.put(mKey, mValue);
			}
			parameters.put(content);
			body.put("parameters", parameters);

			request.addHeader("Content-Type", "application/json;charset=utf-8");
			request.addHeader("Accept", "application/json");
			request.addHeader("X-XSRF-Protected", "1");
			StringEntity se = new StringEntity(body.toString(), "UTF-8");
			se.setContentType(new BasicHeader("Content-Type", "application/json"));
			request.setEntity(se);

			mResponse = httpClient.execute(request);

			if (mResponse != null) {
				HttpEntity entity = mResponse.getEntity();
				if (entity != null) {
					String retSrc = EntityUtils.toString(entity);

					DebugLog.debug(TAG, "retSrc : " + retSrc);

					// getString throws if the reply is not JSON or has no "results" key, and the
					// catch below then handles it like a network error.
					JSONObject result = new JSONObject(retSrc);
					mResult = result.getString("results");

					DebugLog.debug(TAG, "results : " + mResult);
				}
			} else {
				DebugLog.error(TAG, "mResponse is null.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.error(TAG, "Error - " + e.getMessage());
			// Only failures reach this line, and a later successful request does not set the flag
			// back to false.
			mPrefUtils.setMonitorConnection(true);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		// Runs after success and failure alike, since the catch swallows every exception.
		postRun();
	}

	private void postRun() {
		// For the password, only a "done" result broadcasts the new value, delivered only to
		// receivers in this app's package; otherwise only a warning is logged.
		if ("_wifiPW".equals(mKey)) {
			if ("done".equals(mResult)) {
				Intent intent = new Intent();
				intent.setAction("com.lge.cmsettings.wifi_password.changed");
				intent.setPackage(mContext.getPackageName());
				intent.putExtra("password", mValue);
				mContext.sendBroadcast(intent);
			} else {
				DebugLog.warn(TAG,
						"Change password failed. will handle in MR version.");
			}
		} else {
			// Every other key broadcasts info_updated whatever mResult holds, even after a failed
			// request.
			Intent intent = new Intent(
					"com.lge.cmsettings.intent.action.info_updated");
			mContext.sendBroadcast(intent);
		}
	}

}
