/*
 * Fetches the camera's model, serial number and firmware version on a worker thread, saves them
 * into preferences, and then broadcasts info_updated so listeners can reload them.
 */
package com.lge.cmsettings.sync;

import android.content.Context;
import android.content.Intent;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.CmSettingsPreferences;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class InfoFetchTask extends Thread {

	private final String TAG = "CMSettings";
	private Context context = null;
	private HttpResponse response = null;
	private CmSettingsPreferences preferences = null;

	public InfoFetchTask(Context context) {
		this.context = context;
		preferences = new CmSettingsPreferences(this.context);
	}

	private void notifyInfoUpdated() {
		Intent intent = new Intent("com.lge.cmsettings.intent.action.info_updated");
		context.sendBroadcast(intent);
	}

	@Override
	public void run() {
		DebugLog.debug(TAG,"");

		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet(ApiConstants.HTTP_SCHEME + ApiConstants.HOST + ":" + ApiConstants.PORT + ApiConstants.PATH_INFO);
			// The GET carries no body, so this header only labels the request; the reply is parsed
			// as a JSON object whatever it declares.
			get.setHeader(new BasicHeader(ApiConstants.HEADER_CONTENT_TYPE, ApiConstants.CONTENT_TYPE_JSON));

			response = httpclient.execute(get);
			if (response != null) {
				HttpEntity e = response.getEntity();
				if(e != null) {
					String retSrc = EntityUtils.toString(e); // generate string from response
					DebugLog.debug(TAG, "retSrc : " + retSrc);
					JSONObject retObj = new JSONObject(retSrc);
					// All three fields are read before any is saved, so a reply missing one of
					// them throws and stores none.
					String modelName = retObj.getString(ApiConstants.KEY_MODEL);
					String serialNumber = retObj.getString(ApiConstants.KEY_SERIAL_NUMBER);
					String version = retObj.getString(ApiConstants.KEY_FIRMWARE_VERSION);

					preferences.setModelName(modelName);
					preferences.setSerialNumber(serialNumber);
					preferences.setSoftwareVersion(version);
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
		// Runs after the finally block whether or not the fetch succeeded, so listeners get
		// info_updated even when nothing new was stored.
		notifyInfoUpdated();
	}

}
