/*
 * Backs the list of cameras found by scanning. add turns each scan Bundle into a ScanResult, and
 * the list is keyed by its Bluetooth address. An entry is skipped when an equal one is present and
 * replaced when its address is already listed. The device whose address matches the saved
 * CameraAdvData goes first, and getView highlights it in a fixed colour. Displayed names and SSIDs
 * come from CameraDevicePolicy.
 */
package com.lge.cam.scanner;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.cam.R;
import com.lge.cam.constants.CameraAdvData;
import com.lge.cam.policy.CameraDevicePolicy;
import com.lge.cam.utils.PreferenceUtil;
import com.lge.octopus.policy.IPolicy;
import com.lge.octopus.policy.Policies;

import java.util.ArrayList;

public class ScanResultAdapter extends BaseAdapter {
    private static final String TAG = ScanResultAdapter.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ScanResult> mArrayList;
    private IPolicy mPolicy;
    /**
     * Address of the last connected camera, or null when no adv data is saved; a null never
     * matches a scanned address.
     */
    private String mCurLeAddress;
    private boolean mUseDevicePanName;

    ScanResultAdapter(Context context, LayoutInflater inflater) {
        mContext = context;
        mInflater = inflater;
        mArrayList = new ArrayList<>();

        mPolicy = Policies.getAnyPolicy(mContext, CameraDevicePolicy.class);
        mUseDevicePanName = ((CameraDevicePolicy) mPolicy).useDevicePanName();

        CameraAdvData cameraAdvData = PreferenceUtil.getInstance().getCameraAdvData();
        if (cameraAdvData != null) mCurLeAddress = cameraAdvData.leAddr;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return mArrayList.get(position);
    }

    public ScanResult getDevice(int position) {
        return mArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // BT MAC address
        return mArrayList.get(position).getBtAddress().hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.fragment_scanner_listitem, null);
        }

        TextView deviceNameView = (TextView) convertView.findViewById(R.id.item_device_name);
        TextView deviceApView = (TextView) convertView.findViewById(R.id.item_device_ap);
        ImageView icon = (ImageView) convertView.findViewById(R.id.item_warning_icon);
        // The inflated default text colours are saved in the view tags once, so a recycled row can
        // restore them after it was highlighted.
        if (deviceNameView.getTag() == null) {
            deviceNameView.setTag(deviceNameView.getTextColors());
            deviceApView.setTag(deviceApView.getTextColors());
        }

        ScanResult sr = mArrayList.get(position);
        // The current device gets no warning icon. Other devices show the icon only while busy.
        if (sr.getItsMe()) {
            deviceNameView.setTextColor(Color.rgb(33, 150, 243));
            deviceApView.setTextColor(Color.rgb(33, 150, 243));

            icon.setVisibility(View.INVISIBLE);
        } else {
            deviceNameView.setTextColor((ColorStateList) deviceNameView.getTag());
            deviceApView.setTextColor((ColorStateList) deviceApView.getTag());
            icon.setColorFilter(mContext.getResources().getColor(R.color.color_warning));
            icon.setVisibility((sr.isBusy()) ? View.VISIBLE : View.INVISIBLE);
        }

        String model = ((CameraDevicePolicy) mPolicy).getModelName(mContext);
        // With the shown policy this is always the model name, not the scanned name.
        String deviceName = (mUseDevicePanName) ? model : sr.getName();
        String deviceAP = ((CameraDevicePolicy) mPolicy).getSsid(sr.getIsOsc(), sr.getName(), sr.getSerial());

        deviceNameView.setText(deviceName);
        deviceApView.setText(deviceAP);

        return convertView;
    }

    private int getPosition(String mac) {
        int position = -1;
        for (int i = 0; i < mArrayList.size(); i++) {
            if (mArrayList.get(i).getBtAddress().equals(mac)) {
                position = i;
                break;
            }
        }
        return position;
    }

    public synchronized boolean add(Bundle scanResult) {
        boolean added = false;
        // A missing address becomes "", which never equals the saved address.
        String btAddress = scanResult.getString("com.lge.octopus.tentacles.ble.LE_BLE_ADDRESS", "");
        boolean itsMe = (btAddress.equals(mCurLeAddress));
        ScanResult sr = new ScanResult(scanResult, itsMe);

        // Returns false only when an equal result is already listed. Every other path changes the
        // list and returns true.
        for (ScanResult r : mArrayList) {
            if(r.equals(sr)) {
                return false;
            }
        }

        int existingPosition = getPosition(btAddress);
        // A new current device goes to the front. An existing address is replaced in place, even
        // for the current device, and any other new device is appended. For example, with [A, B]
        // and a changed B, the list stays [A, B'].
        if (itsMe && existingPosition == -1) {
            mArrayList.add(0, sr);
        } else if (existingPosition >= 0) {
            mArrayList.set(existingPosition, sr);
        } else {
            mArrayList.add(sr);
        }
        added = true;

        return added;
    }

    public void clear() {
        // Removes every entry. The saved current address is kept.
        mArrayList.clear();
    }
}
