/*
 * A one-shot thread that POSTs a named command to /settings/commands and reports the outcome to
 * the user. run builds the body and, when the reply says done, sets flags according to the command
 * name. postRun turns those flags into toasts on the UI thread and one broadcast. A Wi-Fi reset
 * sends finish; everything else, including failures, sends info_updated. The Context is cast to
 * Activity whenever a toast is shown, so callers must pass an Activity.
 */
package com.lge.cmsettings.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.R;
import com.lge.cmsettings.ToastUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpSettingsCommandTask extends Thread {
	private final String TAG = "CMSettings";

	private Context mContext = null;
	private HttpResponse mResponse = null;

	private String mName = null;
	private String mTarget = null;

	/**
	 * These three flags are written in run and read in postRun on the same thread. All of them
	 * stay false unless the reply reports done for a known command.
	 */
	private boolean mIsErasedToast = false;
	private boolean mIsResetToast = false;
	private boolean mNeedFinish = false;

	public HttpSettingsCommandTask(Context context, String name, String target) {
		mContext = context;
		mName = name;
		mTarget = target;

		// default value
		mIsErasedToast = false;
		mIsResetToast = false;
		mNeedFinish = false;
	}

	@Override
	public void run() {
		DebugLog.debug(TAG, "");
		HttpClient httpClient = new DefaultHttpClient();
		try {
			HttpPost request = new HttpPost("http://" + HttpConfig.IP + ":" + HttpConfig.PORT + "/settings/commands");

			JSONObject body = new JSONObject();
			body.put("name", mName);

			// Wi-Fi reset passes a null target, so its body is just {"name":"_wifiReset"}. Erase
			// sends {"name":"_eraseStorage","parameters":{"target":"External"}}.
			if (mTarget != null) {
				JSONObject target = new JSONObject();
				target.put("target", mTarget);
				body.put("parameters", target);
			}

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

					JSONObject result = new JSONObject(retSrc);
					// An error reply is only logged and sets no flag, so postRun just broadcasts
					// info_updated.
					if (result.has("error")) {
						JSONObject error = result.getJSONObject("error");
						String code = error.getString("code");
						String message = error.getString("message");
						DebugLog.error(TAG, "error, code : " + code + ", message : " + message);
					} else {
						String name = result.getString("name");
						String results = result.getString("results");

						// Any results value other than done, or a name that matches neither
						// command, leaves every flag false.
						if (HttpConfig.RESULT.DONE.equals(results)) {
							if (HttpConfig.COMMANDS.ERASE_STORAGE.equals(name)) {
								mIsErasedToast = true;
							} else if (HttpConfig.COMMANDS.WIFI_RESET.equals(name)) {
								mIsResetToast = true;
								mNeedFinish = true;
							}

							DebugLog.debug(TAG, "request done. " + mName + ", " + mTarget);
						}
					}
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

		postRun();
	}

	private void postRun() {
		// The cast needs an Activity, and runOnUiThread is used because a Toast must be shown from
		// the main thread.
		if (mIsResetToast) {
			((Activity) mContext).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.toastMsg(mContext, R.string.reset_done);
				}
			});
		}

		// After a successful Wi-Fi reset, only finish is broadcast and info_updated is skipped.
		if (mNeedFinish) {
			mContext.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.finish"));
		} else {
			if (mIsErasedToast) {
				((Activity) mContext).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ToastUtil.toastMsg(mContext, R.string.erased);
					}
				});
			}

			mContext.sendBroadcast(new Intent("com.lge.cmsettings.intent.action.info_updated"));
		}

	}
}
