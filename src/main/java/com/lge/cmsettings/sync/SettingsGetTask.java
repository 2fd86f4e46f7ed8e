/*
 * Reads a chosen list of settings from the camera on a worker thread and stores each one into the
 * app's preferences. run posts the keys as a JSON array and takes the reply's results object.
 * applyResults converts each requested key to its type and saves it. info_updated is broadcast
 * afterwards, preceded by check_connection when the request or reply parsing failed.
 */
package com.lge.cmsettings.sync;

import android.content.Context;
import android.content.Intent;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.CmSettingsPreferences;

import java.util.ArrayList;
import java.util.Iterator;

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

public class SettingsGetTask extends Thread {

	private final String TAG = "CMSettings";
	private Context context = null;
	private HttpResponse response = null;
	private ArrayList<String> keys = null;
	private CmSettingsPreferences preferences = null;

	/**
	 * The keys are copied in order. Passing no keys sends an empty parameters array and applies
	 * nothing.
	 */
	public SettingsGetTask(Context context, String... args) {
		this.context = context;
		this.keys = new ArrayList<String>();
		for(int i = 0; i < args.length; i++) {
			this.keys.add(args[i]);
		}
		preferences = new CmSettingsPreferences(this.context);
	}

	private void notifyConnectionCheck() {
		Intent intent = new Intent("com.lge.cmsettings.intent.action.check_connection");
		context.sendBroadcast(intent);
	}

	/**
	 * Walks the requested keys rather than the reply's keys, so fields the camera adds unasked are
	 * ignored. Each key has its own try, so a missing or mistyped value is logged and skipped
	 * while the rest are still saved. Example: keys _batteryLevel and _plugType with results
	 * {"_batteryLevel":80} save the battery level 80 and log an error for _plugType.
	 */
	private void applyResults(JSONObject obj) {
		Iterator<String> ks = keys.iterator();
		while (ks.hasNext()) {
			String elem = ks.next();
			try {
				if(SettingKeys.KEY_BATTERY_LEVEL.equals(elem)) {
					int batt = obj.getInt(elem);
					preferences.setBattery(batt);
				} else if(SettingKeys.KEY_BATTERY_STATE.equals(elem)) {
					String status = obj.getString(elem);
					preferences.setBatteryStatus(status);
				} else if(SettingKeys.KEY_PLUG_TYPE.equals(elem)) {
					String type = obj.getString(elem);
					preferences.setPlugType(type);
				} else if(SettingKeys.KEY_SLEEP_TIME.equals(elem)) {
					int second = obj.getInt(elem);
					preferences.setAutoSleep(second);
				} else if(SettingKeys.KEY_SOUND.equals(elem)) {
					int isOn = obj.getInt(elem);
					preferences.setSoundOn(isOn);
				} else if(SettingKeys.KEY_TOTAL_CAPACITY.equals(elem)) {
					long total = obj.getLong(elem);
					preferences.setTotalSpace(total);
				} else if(SettingKeys.KEY_FREE_CAPACITY.equals(elem)) {
					long free = obj.getLong(elem);
					preferences.setFreeSpace(free);
				} else if(SettingKeys.KEY_WIFI_SSID.equals(elem)) {
					String ssid = obj.getString(elem);
					preferences.setSsid(ssid);
				} else if(SettingKeys.KEY_SOUND_SETTING.equals(elem)) {
					// 1 means on; any other integer stores false.
					int soundSetting = obj.getInt(elem);
					preferences.setSoundSetting(soundSetting==1);
				} else if(SettingKeys.KEY_FOTA_SUPPORT.equals(elem)){
					// The nested try makes a missing or non-integer value store false instead of
					// leaving the old preference in place.
					try {
						int fota = obj.getInt(elem);
						preferences.setFotaSupport(fota == 1 ? true : false);
					} catch(Exception e){
						preferences.setFotaSupport(false);
					}
				} else if(SettingKeys.KEY_LED_STATE.equals(elem)) {
					// Unlike sound, the LED state is read as a JSON boolean, so an integer 1 here
					// throws and the key is skipped.
					boolean isOn = obj.getBoolean(elem);
					preferences.setLedOn(isOn);
				} else {
					// getString throws for a key missing from the reply, and the catch below logs
					// it.
					DebugLog.debug(TAG, "not pre-defined key : " + elem + ", value : " + obj.getString(elem));
					continue;
				}
			} catch (Exception e) {
				e.printStackTrace();
				DebugLog.error(TAG, "Error - " + e.getMessage());
				continue;
			}
		}
	}

	private void notifyInfoUpdated() {
		Intent intent = new Intent("com.lge.cmsettings.intent.action.info_updated");
		context.sendBroadcast(intent);
	}

	@Override
	public void run() {
		DebugLog.debug(TAG, "");
		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpPost post = new HttpPost(ApiConstants.HTTP_SCHEME + ApiConstants.HOST + ":" + ApiConstants.PORT + ApiConstants.PATH_SETTINGS_GET);

			JSONObject jsonObj = new JSONObject();

			JSONArray params = new JSONArray();
			Iterator<String> ks = keys.iterator();
			while (ks.hasNext()) {
				String elem = ks.next();
				params.put(elem);
			}

			jsonObj.put(ApiConstants.KEY_PARAMETERS, params);

			post.addHeader(ApiConstants.HEADER_CONTENT_TYPE, ApiConstants.CONTENT_TYPE_JSON_UTF8);
			post.addHeader(ApiConstants.HEADER_ACCEPT, ApiConstants.CONTENT_TYPE_JSON);
			post.addHeader(ApiConstants.HEADER_XSRF_PROTECTED, "1");

			StringEntity stringEntity = new StringEntity(jsonObj.toString());
			stringEntity.setContentType(new BasicHeader(ApiConstants.HEADER_CONTENT_TYPE,ApiConstants.CONTENT_TYPE_JSON));
			post.setEntity(stringEntity);

			response = httpclient.execute(post);
			if (response != null) {
				HttpEntity e = response.getEntity();
				if(e != null) {
					String retSrc = EntityUtils.toString(e); // generate string from response
					DebugLog.debug(TAG, "retSrc : " + retSrc);
					JSONObject retObj = new JSONObject(retSrc);
					// A reply without a results object throws here, so nothing is saved and
					// check_connection is sent.
					JSONObject resultObj = retObj.getJSONObject("results");
					applyResults(resultObj);
				}
			} else {
				DebugLog.error(TAG, "mResponse is null.");
			}
		} catch(Exception e) {
			e.printStackTrace();
			DebugLog.error(TAG, "Error - " + e.getMessage());
			notifyConnectionCheck();
		} finally {
			httpclient.getConnectionManager().shutdown();
		}
		// Sent on success and failure alike, so listeners refresh from preferences either way.
		notifyInfoUpdated();
	}

}
