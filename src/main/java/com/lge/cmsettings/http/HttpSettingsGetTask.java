/*
 * A one-shot thread that fetches the listed setting keys from /settings/get and copies each
 * returned value into preferences. The constructor keeps the keys in order, and run sends them as
 * a parameters array. run then reads the results object, and updateEachKey stores each requested
 * key through its typed setter. Any exception also broadcasts check_connection. info_updated is
 * broadcast after both success and failure, so receivers re-read preferences.
 */
package com.lge.cmsettings.http;

import android.content.Context;
import android.content.Intent;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.PreferenceUtils;

import java.util.ArrayList;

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

public class HttpSettingsGetTask extends Thread {
	private final String TAG = "CMSettings";

	private Context mContext = null;
	private HttpResponse mResponse = null;

	private ArrayList<String> mKeys = null;
	private PreferenceUtils mPrefUtils = null;

	public HttpSettingsGetTask(Context context, String... keys) {
		mContext = context;
		// Order and duplicates are kept, so a key passed twice is requested twice and stored
		// twice.
		mKeys = new ArrayList<String>();

		for (int i = 0; i < keys.length; i++) {
			mKeys.add(keys[i]);
		}

		mPrefUtils = new PreferenceUtils(mContext);
	}

	@Override
	public void run() {
		DebugLog.debug(TAG, "");

		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost("http://" + HttpConfig.IP + ":" + HttpConfig.PORT + "/settings/get");

			JSONObject body = new JSONObject();
			JSONArray parameters = new JSONArray();

			for (String key : mKeys) {
				parameters.put(key);
			}

			// For example, updateSsid produces the body {"parameters":["_wifiSSID"]}.
			body.put("parameters", parameters);

			request.addHeader("Content-Type", "application/json;charset=utf-8");
			request.addHeader("Accept", "application/json");
			request.addHeader("X-XSRF-Protected", "1");

			StringEntity se = new StringEntity(body.toString());
			se.setContentType(new BasicHeader("Content-Type", "application/json"));

			request.setEntity(se);

			mResponse = httpClient.execute(request);
			if (mResponse != null) {
				HttpEntity entity = mResponse.getEntity();

				if (entity != null) {
					String retSrc = EntityUtils.toString(entity);
					DebugLog.debug(TAG, "retSrc : " + retSrc);

					JSONObject result = new JSONObject(retSrc);
					// getJSONObject throws if results is missing. That leads to the
					// check_connection broadcast, not a silent skip.
					JSONObject resultValues = result.getJSONObject("results");

					updateEachKey(resultValues);
				}
			} else {
				DebugLog.error(TAG, "mResponse is null.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.error(TAG, "Error - " + e.getMessage());

			// Sent for every exception, not only network errors, so a malformed reply also asks
			// for a connection check.
			requestCheckConnection();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}

		postRun();
	}

	/**
	 * Walks the requested keys, not the reply, so extra reply entries are ignored. A missing key
	 * throws at its getter and stops the loop. For example, with keys [_batteryLevel, _sound] and
	 * reply {"_batteryLevel":80}, 80 is stored and getInt("_sound") then throws. run catches it
	 * and both broadcasts are sent.
	 */
	private void updateEachKey(JSONObject resultValues) throws Exception {
		for (String key : mKeys) {
			if (HttpConfig.KEY.BATTERY_LEVEL.equals(key)) {

				int batteryInfo = resultValues.getInt(key);
				mPrefUtils.setBattery(batteryInfo);

			} else if (HttpConfig.KEY.BATTERY_STATE.equals(key)) {

				String batteryStatus = resultValues.getString(key);
				mPrefUtils.setBatteryStatus(batteryStatus);

			} else if (HttpConfig.KEY.PLUG_TYPE.equals(key)) {

				String plugType = resultValues.getString(key);
				mPrefUtils.setPlugType(plugType);

			} else if (HttpConfig.KEY.AUTO_SLEEP.equals(key)) {

				int autoSleep = resultValues.getInt(key);
				mPrefUtils.setAutoSleep(autoSleep);

			} else if (HttpConfig.KEY.SOUND.equals(key)) {

				int isOn = resultValues.getInt(key);
				mPrefUtils.setSound(isOn);

			} else if (HttpConfig.KEY.TOTAL_SPACE.equals(key)) {

				// Both capacities are read as long, so values above Integer.MAX_VALUE still fit.
				long totalCapicity = resultValues.getLong(key);
				mPrefUtils.setTotalSpace(totalCapicity);

			} else if (HttpConfig.KEY.FREE_SPACE.equals(key)) {

				long freeCapicity = resultValues.getLong(key);
				mPrefUtils.setFreeSpace(freeCapicity);

			} else if (HttpConfig.KEY.WIFI_SSID.equals(key)) {

				String ssid = resultValues.getString(key);
				mPrefUtils.setSsid(ssid);

			} else {
				// Unknown keys are only logged, but getString still throws if the reply lacks
				// them.
				DebugLog.debug(TAG, "not pre-defined key : " + key + ", value : " + resultValues.getString(key));
			}
		}
	}

	private void requestCheckConnection() {
		mContext.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.check_connection"));
	}

	/**
	 * Reached after both success and failure, because run's catch does not rethrow.
	 */
	private void postRun() {
		mContext.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.info_updated"));
	}
}
