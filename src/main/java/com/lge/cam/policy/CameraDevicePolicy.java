/*
 * Supplies device details that depend on which of two application package names is running. Each
 * static table maps those package names to a scan filter name, a model-name string resource or a
 * log-tag prefix. Lookups go through getPackageName, which reads the package from the context once
 * and caches it in a static field.
 */
package com.lge.cam.policy;

import android.content.Context;

import com.lge.cam.R;
import com.lge.octopus.policy.DevicePolicy;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CameraDevicePolicy implements DevicePolicy {
    private final static String s360CAM_PN = "com.lge.sc";
    private final static String sLTECAM_PN = "com.lge.lcm";

    /**
     * Shared by all instances: the first instance with a non-null context fixes the value for the
     * process.
     */
    private static String sPackageName;

    private final Context mContext;

    private static final Map<String, String> MODEL_FILTER_NAME ;
    private static final Map<String, Integer> MODEL_NAME ;
    private static final Map<String, String> MODEL_LOG_TAG;

    static {
        Map<String, String> filters = new HashMap<String, String>() ;
        filters.put(s360CAM_PN, "LG R105") ; filters.put(sLTECAM_PN, "LG R200") ;
        MODEL_FILTER_NAME = Collections.unmodifiableMap(filters) ;

        Map<String, Integer> names = new HashMap<String, Integer>() ;
        names.put(s360CAM_PN, R.string.sc_peer_360cam) ; names.put(sLTECAM_PN, R.string.lc_peer_ltecam) ;
        MODEL_NAME = Collections.unmodifiableMap(names) ;

        Map<String, String> tags = new HashMap<String, String>() ;
        tags.put(s360CAM_PN, "SC_") ; tags.put(sLTECAM_PN, "LCM_") ;
        MODEL_LOG_TAG = Collections.unmodifiableMap(tags) ;
    }


    public CameraDevicePolicy(final Context context) {
        mContext = context;
    }


    private String getPackageName() {
        if (sPackageName == null && mContext != null) {
            sPackageName = mContext.getPackageName();
        }
        return sPackageName;
    }


    @Override
    public String getSsid(boolean isOsc, final String... args) {
        String prefix = (args[0] + '_').replaceAll("\\s+","");
        return prefix + args[1] + ((isOsc) ? ".OSC" : "");
    }

    @Override
    public String getFilterDeviceName(Context context) {
        // Packages other than the two listed return null.
        return MODEL_FILTER_NAME.get(getPackageName());
    }


    @Override
    public String getFriendLogTag() {
        return MODEL_LOG_TAG.get(getPackageName());
    }


    public String getModelName(Context context) {
        int resId = MODEL_NAME.get(getPackageName()) ;
        return context.getString(resId) ;
    }


    /**
     * Always true, so the adapter shows the model name instead of the scanned name.
     */
    public boolean useDevicePanName() {
        return true;
    }
}
