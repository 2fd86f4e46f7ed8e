/*
 * Provides pre-checks on the battery level and on free storage, both for the local data directory
 * and for the memory size that DeviceInfo2 reports.
 */
package com.lge.adsuclient.dmclient.session;

import android.os.Environment;
import android.os.StatFs;

import com.lge.adsuclient.dmclient.bootstrap.DeviceInfo2;
import com.lge.adsuclient.util.IniConfig;
import com.lge.adsuclient.util.Logger;

public class StorageChecker {
    private static final String TAG = StorageChecker.class.getSimpleName();

    /**
     * 20 MiB, which is 20,971,520 bytes, kept free on top of the request in
     * hasEnoughAccessorySpace.
     */
    private static final long RESERVED_BYTES = 20 * 1024 * 1024;

    /** Returns true when the battery level is below the configured "BatteryCheckAtLeast" value. */
    public static boolean isBatteryEnough() {

        int level = DeviceInfo2.getBatteryLevel();
        if (level < IniConfig.getIntProperty("BatteryCheckAtLeast")) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean hasEnoughUserSpace(long requiredBytes) {
        long availableUserDataBytes = getAvailableUserBytes();
        Logger.log(TAG, 1, " required : " + requiredBytes
                + ",  available user data : " + availableUserDataBytes);
        // The comparison is strict, so a request exactly equal to the free space fails.
        return requiredBytes < availableUserDataBytes;
    }

    public static long getAvailableUserBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        // Free bytes are the block size times the available blocks; for example, 4096 times 1000
        // gives 4,096,000.
        return blockSize * statFs.getAvailableBlocksLong();
    }

    public static boolean hasEnoughAccessorySpace(long requiredBytes) {
        long availableAccessoryDataBytes = DeviceInfo2.getAvailableMemorySize();
        Logger.log(TAG, 1, " required : " + requiredBytes
                + ",  available accessory data : " + availableAccessoryDataBytes);
        // Example: a 100 MiB request needs more than 120 MiB reported free.
        return requiredBytes + RESERVED_BYTES < availableAccessoryDataBytes;
    }

}
