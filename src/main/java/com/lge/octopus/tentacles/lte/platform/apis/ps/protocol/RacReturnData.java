/*
 * Converts between a one-byte service type and the name carried in a header's return data, using a
 * static lookup table and a lazily created single instance.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps.protocol;

import com.lge.octopus.utils.Logging;

import java.util.HashMap;
import java.util.Map;

public class RacReturnData {

    public static final byte NONE = 0x00;
    public static final byte PREVIEW = 0x01;
    public static final byte DOWNLOAD = 0x02;

    private static final String TAG = "[Rac]ReturnData";

    public static HashMap<Byte, String> sServiceTypeMap = new HashMap<Byte, String>();
    static {
        sServiceTypeMap.put(NONE, "NONE");
        sServiceTypeMap.put(PREVIEW, "PREVIEW");
        sServiceTypeMap.put(DOWNLOAD, "DOWNLOAD");
    }

    private static RacReturnData sRacReturnData = null;

    private RacReturnData() {

    }

    public static RacReturnData getInstance() {
        if (sRacReturnData == null) {
            sRacReturnData = new RacReturnData();
        }

        return sRacReturnData;
    }

    /**
     * Decodes the bytes with the platform default charset and returns the first type whose name
     * appears anywhere in the text, so "PREVIEW" followed by zero padding still matches; if no
     * name is found, NONE is returned.
     */
    public byte getServiceType(byte[] returnData) {
        String byteServiceType = new String(returnData);
        Logging.i(TAG, "[getServiceType]byteServiceType = " + byteServiceType);
        for (Map.Entry<Byte, String> entry : sServiceTypeMap.entrySet()) {
            if (byteServiceType.contains(entry.getValue())) { return entry.getKey(); }
        }

        return NONE;
    }

    /**
     * Returns the name's bytes; for example, DOWNLOAD gives 8 bytes, which fits the 20-byte
     * return-data slot. For an unmapped type, get returns null.
     */
    public byte[] getReturnData(byte serviceType) {
        return sServiceTypeMap.get(serviceType).getBytes();
    }
}
