/*
 * Sends one setting in an HTTP POST on its own thread and then broadcasts the outcome. run builds
 * a JSON body with a single key and value, posts it to the address from CameraHost.url, reads the
 * results field of the JSON reply into result, and then calls notifyResult. The key alone picks
 * which of the three value fields is sent, so the constructor used must match the key's type. For
 * the _wifiPW key, a result of done gives a changed broadcast carrying the password and any other
 * outcome gives a failure broadcast. Every other key gives an info_updated broadcast.
 */
package com.lge.cmsettings.sync;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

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

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.CmSettingsPreferences;

public class SettingsSyncThread extends Thread {

    private final String logTag = "CMSettings";

    private Context context = null;
    private HttpResponse response = null;

    private String settingKey = null;
    private String stringValue = null;
    private int intValue = 0;
    private boolean boolValue = false;
    /**
     * Starts empty and stays empty when no reply body is parsed, which notifyResult treats as
     * failure for the password key.
     */
    private String result = "";

    private CmSettingsPreferences preferences = null;

    public SettingsSyncThread(Context c, String key, int value) {
        context = c;
        settingKey = key;
        intValue = value;

        preferences = new CmSettingsPreferences(context);

        DebugLog.debug(logTag, settingKey + " : " + intValue);
    }

    public SettingsSyncThread(Context c, String key, boolean value) {
        context = c;
        settingKey = key;
        boolValue = value;

        preferences = new CmSettingsPreferences(context);

        DebugLog.debug(logTag, settingKey + " : " + intValue);
    }

    public SettingsSyncThread(Context c, String key, String value) {
        context = c;
        settingKey = key;
        stringValue = value;

        preferences = new CmSettingsPreferences(context);
    }

    private void notifyResult() {
        if ("_wifiPW".equals(settingKey)) {
            if ("done".equals(result)) {
                Intent i = new Intent();
                i.setAction("com.lge.cmsettings.wifi_password.changed");
                // Only this intent carries the password, and only receivers in this app's package
                // get it; the other broadcasts here name no package.
                i.setPackage(context.getPackageName());

                // When the preference is on, stringValue is Base64 text. The request sends it
                // encoded and only this broadcast carries the decoded password, built with the
                // platform default charset.
                if (preferences.isPasswordDecodingSupported()) {
                    String decoded = new String(Base64.decode(stringValue.getBytes(), Base64.DEFAULT));
                    i.putExtra("password", decoded);
                } else {
                    i.putExtra("password", stringValue);
                }

                context.sendBroadcast(i);
            } else {
                Intent i = new Intent();
                i.setAction("com.lge.cmsettings.wifi_password.change_failed");
                context.sendBroadcast(i);
            }
        } else {
            Intent i = new Intent();
            i.setAction("com.lge.cmsettings.intent.action.info_updated");
            context.sendBroadcast(i);
        }
    }

    public void run() {
        DebugLog.debug(logTag, "");
        HttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(com.lge.octopus.CameraHost.url("/settings/set"));

            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject jObj = new JSONObject();

            // Example: key _sleepTime with value 30 sends {"parameters":[{"_sleepTime":30}]}.
            // _ledState sends a JSON boolean, and every other key sends its string value.
            if ("_sound".equals(settingKey) || "_sleepTime".equals(settingKey)) {
                jObj.put(settingKey, intValue);
            } else if ("_ledState".equals(settingKey)) {
                jObj.put(settingKey, boolValue);
            } else {
                jObj.put(settingKey, stringValue);
            }

            array.put(jObj);

            object.put("parameters", array);

            httpPost.addHeader("Content-Type", "application/json;charset=utf-8");
            httpPost.addHeader("Accept", "application/json");
            httpPost.addHeader("X-XSRF-Protected", "1");

            StringEntity se = new StringEntity(object.toString(), "UTF-8");
            se.setContentType(new BasicHeader(org.apache.http.protocol.HTTP.CONTENT_TYPE, "application/json"));
            httpPost.setEntity(se);

            response = httpClient.execute(httpPost);

            if (response != null) {
                HttpEntity resEntity = response.getEntity();
                if (resEntity != null) {
                    String retSrc = EntityUtils.toString(resEntity);

                    DebugLog.debug(logTag, "retSrc : " + retSrc);

                    // A reply without a results field throws here and is handled like a network
                    // error.
                    JSONObject resjson = new JSONObject(retSrc);
                    result = resjson.getString("results");

                    DebugLog.debug(logTag, "results : " + result);
                }
            } else {
                DebugLog.error(logTag, "mResponse is null.");
            }

        } catch (Exception e) {
            // Any exception leaves result as it was, sets the monitor preference to true, and
            // still reaches notifyResult.
            e.printStackTrace();
            DebugLog.error(logTag, "Error - " + e.getMessage());
            preferences.setMonitorConnection(true);
        } finally {
            if (httpClient != null) {
                // Releases the client's connections after success and failure alike; each run
                // builds its own client.
                httpClient.getConnectionManager().shutdown();
            }
        }

        // Runs after every outcome the catch handles, so each run sends exactly one broadcast.
        notifyResult();
    }
}
