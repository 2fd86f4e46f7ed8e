/*
 * Base class for the device-server requests. A subclass supplies the URL, headers and optional
 * body, and execute sends them through the HttpClient. The response comes back on a listener that
 * runs the subclass's parse, then reports onSuccess or onError to the callback given at
 * construction.
 */
package com.lge.octopus.tentacles.device.platform.apis;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import com.lge.octopus.tentacles.device.platform.data.DeviceInfo;
import com.lge.octopus.tentacles.device.platform.data.DeviceServerInfo;
import com.lge.octopus.tentacles.http.HttpClient;
import com.lge.octopus.tentacles.http.Listener;
import com.lge.octopus.tentacles.http.VolleyHttp;

import java.util.HashMap;
import java.util.Map;

public abstract class DeviceHttpObject {
    private static final String TAG = "[Device]Http";
    
    protected Context mContext;
    protected DeviceInfo mDeviceInfo;
    private HttpClient mVolleyHttp;
    public enum HttpMethod{
        post,
        get,
        put,
        delete,
    }
  
    public interface IProtocolCallback {
        void onSuccess();
        void onError(String error);
    }
    
    IProtocolCallback mCallback;
    /**
     * DeviceInfo is where parse results land and where later requests read the device ID, key and
     * auth from.
     */
    public DeviceHttpObject(Context context, IProtocolCallback callback) {
        mContext = context;
        mDeviceInfo = DeviceInfo.getInstance(mContext);
        mCallback = callback;
        mVolleyHttp = VolleyHttp.getInstance().get(context);
    }

    protected abstract String compose();

    protected abstract String getUrl();

    protected abstract boolean parse(String response);

    protected Map<String, String> getHeader() {
        // A fresh map per call lets subclasses add their own headers to what super.getHeader
        // returns.
        Map<String,String> header = new HashMap<String, String>();
        header.put("Accept", "application/json");

        DeviceServerInfo severInfo = DeviceServerInfo
                .getInstance();
        header.put("x-lge-appKey", severInfo.getAppKey());
        return header;
    }
    
    protected HttpMethod getMethod(String body){
        // Only GET and POST are chosen here; put and delete are reached only if a subclass
        // overrides this method.
        return body == null ? HttpMethod.get : HttpMethod.post;
    }
    
    private void execute(String url, HttpMethod method, Map<String, String> header, String body){
        Listener listener = new Listener() {

            @Override
            public void onResponse(boolean isSuccess, String response) {
                // responses may carry device keys, so only their size is logged
                Log.d(TAG, "[onResponse]success = "+ isSuccess + ", response length = "
                        + (response == null ? 0 : response.length()));
                if(isSuccess){                    
                    // A transport success whose body is unparseable or incomplete is reported as
                    // an error, passing the raw response text to onError.
                    if(parse(response)){
                        mCallback.onSuccess();
                    }else{
                        mCallback.onError(response);                       
                    }              
                }else{
                    mCallback.onError(response);
                }
            }                
        };
        
        switch (method) {
        case post:
            mVolleyHttp.post(url, header, body, listener);
            break;
        case get:
            mVolleyHttp.get(url, header, listener);
            break;
        case put:
            mVolleyHttp.put(url, header, body, listener);
            break;
        case delete:
            mVolleyHttp.delete(url, header, listener);
            break;        
        default:
            break;
        }       
    }
    
    /**
     * Calls the subclass hooks in this order: URL, then headers, then body. Whether the body is
     * null picks the method.
     */
    public void execute(){
        String url = getUrl();
        Log.d(TAG, "[send][execute]url = " + url);
        Map<String, String> header = getHeader();
        String body = compose();
        execute(url, getMethod(body), header, body);
    }
    
    /**
     * Returns the versionName of the named package, or "no version" when the lookup throws, for
     * example when the package is not installed.
     */
    public String getCurrentAppVersion(String packageName) {
        try {
            return mContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_META_DATA).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "no version";
    }
}
