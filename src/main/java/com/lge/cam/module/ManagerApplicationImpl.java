/*
 * Builds the application's policy set and does start-up work. The constructor copies the supplied
 * policies, appends a connection policy and a device policy, and freezes the result.
 */
package com.lge.cam.module;

import android.content.Context;

import com.lge.cam.policy.CameraConnectionPolicy;
import com.lge.cam.policy.CameraDevicePolicy;
import com.lge.cam.utils.Logging;
import com.lge.cam.utils.PreferenceUtil;
import com.lge.octopus.policy.IPolicy;
import com.lge.octopus.policy.Policies;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class ManagerApplicationImpl implements ManagerApplication {

    private final Context mContext;
    private Collection<IPolicy> mPolicies;

    public ManagerApplicationImpl(final Context context, final Collection<IPolicy> pols) {
        mContext = context;

        // The caller's collection is copied, so it is never modified.
        Collection<IPolicy> polices = new ArrayList<IPolicy>(pols);
        polices.add(new CameraConnectionPolicy());
        polices.add(new CameraDevicePolicy(context));

        mPolicies = Collections.unmodifiableCollection(polices);
    }


    @Override
    public Collection<IPolicy> getPolicies() {
        return mPolicies ;
    }


    @Override
    public void onCreate() {
        final CameraDevicePolicy rdp = Policies.getAnyPolicy(mContext, CameraDevicePolicy.class);
        Logging.setPrefix(rdp.getFriendLogTag());

        PreferenceUtil.getInstance().create(mContext);
    }

}
