/*
 * Holds the scanned cameras behind the scanner's ListView and draws each row. Scan results arrive
 * through updateDevice, which wraps the Bundle, drops exact repeats and otherwise inserts,
 * replaces or appends by BLE address; the caller refreshes the list when it returns true. The
 * entry whose address matches the connected address is flagged itsMe, goes to the top when new,
 * and is drawn in the selected style while connected; other rows show a warning icon while their
 * Wi-Fi is busy.
 */
package com.lge.cam.scanner;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lge.cam.ColorResources;
import com.lge.cam.LayoutRes;
import com.lge.cam.ViewIds;
import com.lge.cam.policy.AppDevicePolicy;
import com.lge.octopus.OctopusManager;
import com.lge.octopus.policy.IPolicy;
import com.lge.octopus.policy.Policies;

import java.util.ArrayList;
import java.util.Iterator;

public class ScanListAdapter extends BaseAdapter {

    private final static String TAG = ScanListAdapter.class.getSimpleName();

    private ArrayList<BleDeviceInfo> devices;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Address of the connected camera, possibly null; rows with this address are marked itsMe.
     */
    private String selectedAddress;
    /**
     * Passed to the manager's isConnected for the itsMe row; when null that row counts as
     * disconnected.
     */
    private String deviceId;
    private IPolicy policy;
    private String policyLabel;
    private boolean useCustomLabel;

    /**
     * Linear search for the first entry with the given address, giving -1 when none matches.
     */
    private int indexOfAddress(String address) {
        int position = -1;

        for (int i = 0;i < devices.size();i++) {
            BleDeviceInfo di = devices.get(i);
            if (di.getBleAddress().equals(address)) {
                position = i;
                break;
            }
        }

        return position;
    }

    ScanListAdapter(Context context, LayoutInflater inflater, String connectedAddress, String deviceId) {
        this.context = context;
        this.inflater = inflater;
        this.selectedAddress = connectedAddress;
        this.deviceId = deviceId;

        devices = new ArrayList<BleDeviceInfo>();
        //get device name for policy
        policy = Policies.getAnyPolicy(context, AppDevicePolicy.class);
        // When the policy reports itself available, every row shows this label instead of the
        // advertised device name.
        policyLabel = ((AppDevicePolicy)policy).getFriendDeviceName(context);
        useCustomLabel = ((AppDevicePolicy)policy).isAvailable();
    }

    public BleDeviceInfo getDevice(int position) {
        return devices.get(position);
    }

    public void clear() {
        devices.clear();
        notifyDataSetChanged();
    }

    /**
     * Connected rows get the app color in bold, others the default color at normal weight; the
     * warning icon is hidden in both cases, so the itsMe row never shows it.
     */
    private void applyItemStyle(boolean selected, TextView title, ImageView warning) {
        int titleColor;
        int titleTypeface;
        if (selected) {
            titleColor = context.getResources().getColor(ColorResources.color_scanner_item_appcolor);
            titleTypeface = Typeface.BOLD;
        } else {
            titleColor = context.getResources().getColor(ColorResources.color_scanner_item_default);
            titleTypeface = Typeface.NORMAL;
        }
        title.setTextColor(titleColor);
        title.setTypeface(null, titleTypeface);
        warning.setVisibility(View.INVISIBLE);
    }

    private boolean isDeviceConnected() {
        boolean connected = false;
        if (deviceId != null) {
            connected = OctopusManager.get().isConnected(deviceId);
        }

        return connected;
    }

    /**
     * Synchronized so concurrent updates cannot interleave the search with the insert. Returns
     * true only when the list changed and leaves notifyDataSetChanged to the caller.
     */
    public synchronized boolean updateDevice(Bundle extra) {
        boolean notify = false;
        String address = extra.getString(
                "com.lge.octopus.tentacles.ble.LE_BLE_ADDRESS", "");

        boolean itsMe = address.equals(selectedAddress);

        BleDeviceInfo info;
        if (itsMe) {
            boolean connected = isDeviceConnected();
            info = new BleDeviceInfo(extra, itsMe, connected);
        } else {
            info = new BleDeviceInfo(extra);
        }

        //check by all key value
        boolean same = false;
        Iterator<BleDeviceInfo> it = devices.iterator();
        while (it.hasNext()) {
            BleDeviceInfo bdi = it.next();

            if (bdi.equals(info)) {
                same = true;
                break;
            }
        }

        // No equal entry exists, so the new entry is placed by address: a known address is
        // replaced in place, for example a camera whose Wi-Fi state moves from 8 to 16; a new
        // itsMe entry goes to the top; any other new address is appended.
        if (!same) {
            int pos = indexOfAddress(address);
            if (itsMe && pos == -1) {
                devices.add(0, info);
            } else if (pos >= 0) {
                devices.set(pos, info);
            } else {
                devices.add(info);
            }
            notify = true;
        }

        return notify;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        BleDeviceInfo info = devices.get(position);
        // Ids come from the address hash, as in BleDeviceInfo.hashCode, so a row keeps its id when
        // its entry is replaced.
        return info.getBleAddress().hashCode();

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        if (view == null) {
            view = inflater.inflate(LayoutRes.fragment_scanner_listitem, null);
        }
        TextView tvName = (TextView) view.findViewById(ViewIds.item_device_name);
        TextView tvAp = (TextView) view.findViewById(ViewIds.item_device_ap);
        ImageView warningIcon = (ImageView) view.findViewById(ViewIds.item_warning_icon);

        BleDeviceInfo info = devices.get(position);

        if (info.isItsMe()) {
            applyItemStyle(info.isConnected(), tvName, warningIcon);
        } else {
            // Other cameras use the default style with a tinted warning icon that is visible only
            // while their Wi-Fi state is busy.
            tvName.setTextColor(context.getResources().getColor(ColorResources.color_scanner_item_default));
            tvName.setTypeface(null, Typeface.NORMAL);
            warningIcon.setColorFilter(context.getResources().getColor(ColorResources.color_warning));
            boolean show = info.isWifiBusy();
            warningIcon.setVisibility(show?View.VISIBLE:View.INVISIBLE);
        }

        String name = useCustomLabel ? policyLabel : info.getDeviceName();
        // Masks the serial by dropping its first two characters behind a fixed prefix, so a serial
        // of AB1234 becomes S/N **********1234.
        String apName = "S/N **********" + info.getSerial().substring(2);

        tvName.setText(name);
        tvAp.setText(apName);

        return view;
    }
}
