/*
 * Fetches the camera's state on a worker thread and saves its fingerprint into preferences, where
 * SettingsManager.checkForUpdate later reads it as the value to send. Unlike the other fetch tasks
 * it sends no broadcast, so callers learn nothing of success or failure.
 */
package com.lge.cmsettings.sync;

import android.content.Context;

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

public class StateFetchTask extends Thread {

	private final String TAG = "CMSettings";
	private Context context = null;
	private HttpResponse response = null;
	private CmSettingsPreferences preferences = null;

	public StateFetchTask(Context context) {
		this.context = context;
		preferences = new CmSettingsPreferences(this.context);
	}

	@Override
	public void run() {
		DebugLog.debug(TAG,"");

		HttpClient httpclient = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet(ApiConstants.HTTP_SCHEME + ApiConstants.HOST + ":" + ApiConstants.PORT + ApiConstants.PATH_STATE);
			get.setHeader(new BasicHeader(ApiConstants.HEADER_CONTENT_TYPE, ApiConstants.CONTENT_TYPE_JSON));

			response = httpclient.execute(get);
			if (response != null) {
				HttpEntity e = response.getEntity();
				if(e != null) {
					String retSrc = EntityUtils.toString(e); // generate string from response
					DebugLog.debug(TAG, "retSrc : " + retSrc);
					JSONObject retObj = new JSONObject(retSrc);
					// Reads the top-level fingerprint field, whereas the check-for-update reply is
					// read under stateFingerprint. A missing field throws and leaves the stored
					// value unchanged.
					String fingerprint = retObj.getString(ApiConstants.KEY_FINGERPRINT);

					preferences.setFingerPrint(fingerprint);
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
	}

}
