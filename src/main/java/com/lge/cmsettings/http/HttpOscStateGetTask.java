/*
 * A one-shot thread that GETs /osc/state and stores the reply's fingerprint in preferences.
 * HttpClientManager.checkForUpdate later reads it as the baseline for HttpOscCheckForUpdatesTask.
 * Nothing is broadcast here, so callers cannot tell when this thread has finished. Failures are
 * only logged, and the stored fingerprint is left as it was.
 */
package com.lge.cmsettings.http;

import android.content.Context;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.PreferenceUtils;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpOscStateGetTask extends Thread {
	private final String TAG = "CMSettings";

	private Context mContext = null;
	private HttpResponse mResponse = null;

	private PreferenceUtils mPrefUtils = null;

	public HttpOscStateGetTask(Context context) {
		mContext = context;
		mPrefUtils = new PreferenceUtils(mContext);
	}

	@Override
	public void run() {
		DebugLog.debug(TAG, "");

		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpGet request = new HttpGet("http://" + HttpConfig.IP + ":" + HttpConfig.PORT + "/osc/state");
			request.setHeader(new BasicHeader("Content-Type", "application/json"));

			mResponse = httpClient.execute(request);

			if (mResponse != null) {
				HttpEntity entity = mResponse.getEntity();

				if (entity != null) {
					String retSrc = EntityUtils.toString(entity);
					DebugLog.debug(TAG, "retSrc : " + retSrc);

					JSONObject result = new JSONObject(retSrc);
					// The field here is named fingerprint, not the stateFingerprint that the
					// update check reads. If it is absent, getString throws and the catch below
					// handles it.
					String fingerPrint = result.getString("fingerprint");

					mPrefUtils.setFingerPrint(fingerPrint);
				}
			} else {
				DebugLog.error(TAG, "mResponse is null.");
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.error(TAG, "Error - " + e.getMessage());
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
