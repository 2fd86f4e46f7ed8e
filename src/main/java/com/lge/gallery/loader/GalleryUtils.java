/*
 * Static helpers with no instance state. A class initializer fills CRC_TABLE once; both
 * computeHash overloads use it to turn strings or bytes into 64-bit cache keys. The power-of-two
 * and log helpers turn image sizes and scales into sample sizes and levels. sHasStates is a
 * volatile flag shared between threads.
 */
package com.lge.gallery.loader;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;

/**
 * Small static helpers shared by the loaders, caches and views: argument checks, clamping,
 * power-of-two arithmetic and hashing.
 */
public class GalleryUtils {
    private static final String TAG = "GalleryUtils";
    private static final long POLY64REV = 0x95AC9329AC4BC9B5L;
    private static final long INITIALCRC = 0xFFFFFFFFFFFFFFFFL;
    private static final long[] CRC_TABLE = new long[256];
    private static volatile boolean sHasStates;

    static {
        long part;
        for (int i = 0; i < 256; i++) {
            part = i;
            for (int j = 0; j < 8; j++) {
                long x = ((int) part & 1) != 0 ? POLY64REV : 0;
                part = (part >> 1) ^ x;
            }
            CRC_TABLE[i] = part;
        }
    }

    public static void assertTrue(boolean cond) {
        if (!cond) {
            throw new AssertionError();
        }
    }

    /**
     * Returns the argument so the check can be used inline in an assignment.
     */
    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static <T> T requireNonNull(T object) {
        return checkNotNull(object);
    }

    public static void checkArgument(boolean cond) {
        if (!cond) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean cond, String format, Object... args) {
        if (!cond) {
            // The message is formatted only when the check fails.
            throw new IllegalArgumentException(String.format(format, args));
        }
    }

    public static boolean isEqual(Object a, Object b) {
        // The same reference, both null included, is equal; a null a with a non-null b is not;
        // otherwise a.equals(b) decides.
        return (a == b) || (a == null ? false : a.equals(b));
    }

    public static int clamp(int x, int min, int max) {
        // max is tested first, so with min above max a large x gives max: clamp(5, 10, 3) is 3.
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    public static float clamp(float x, float min, float max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    public static long clamp(long x, long min, long max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

    public static int compare(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    public static int nextPowerOf2(int n) {
        // Limited to 1 through 2^30 because the next power above 2^30 overflows an int.
        if (n <= 0 || n > (1 << 30)) {
            throw new IllegalArgumentException("n is invalid: " + n);
        }
        // Subtracting 1 keeps exact powers, and the shifts copy the top bit into every lower bit:
        // 8 becomes 7, stays 7, and returns 8; 5 becomes 4, smears to 7, and returns 8.
        n -= 1;
        n |= n >> 16;
        n |= n >> 8;
        n |= n >> 4;
        n |= n >> 2;
        n |= n >> 1;
        return n + 1;
    }

    public static int prevPowerOf2(int n) {
        if (n <= 0) {
            throw new IllegalArgumentException();
        }
        // Example: 6 gives 4 and 1000 gives 512.
        return Integer.highestOneBit(n);
    }

    public static int ceilLog2(float value) {
        int i;
        for (i = 0; i < 31; i++) {
            // Finds the smallest i with 2^i at least value: 5 gives 3, and any value up to 1 gives
            // 0; the result is at most 31.
            if ((1 << i) >= value) break;
        }
        return i;
    }

    public static int log2Ceil(float value) {
        return ceilLog2(value);
    }

    public static int floorLog2(float value) {
        int i;
        for (i = 0; i < 31; i++) {
            // Finds the largest i with 2^i at most value: 1000 gives 9, and values below 1 give
            // -1.
            if ((1 << i) > value) break;
        }
        return i - 1;
    }

    /** The mip level whose scale (1 / 2^level) still covers the given scale. */
    public static int levelFor(float scale) {
        // Example: scale 0.3 gives floorLog2(3.33) = 1, and level 1 at scale 0.5 covers 0.3; a
        // scale above 1 gives -1.
        return floorLog2(1f / scale);
    }

    /** Rounds a sample size down to a power of two (up to 8), then to a multiple of 8. */
    public static int roundSampleSize(int sampleSize) {
        if (sampleSize <= 0) {
            return 1;
        }
        // Example: 6 gives 4, 9 gives 8, and 20 gives 16; zero or negative gives 1.
        return sampleSize <= 8 ? prevPowerOf2(sampleSize) : sampleSize / 8 * 8;
    }

    /** The tile size for an image with this long side: 512 for large images, else 256. */
    public static int computeTileSize(int maxSide) {
        // A long side of exactly 2048 still gets 256.
        return maxSide > 2048 ? 512 : 256;
    }

    /** 64-bit CRC of the string's characters: the key of a cache entry. */
    public static long computeHash(String in) {
        long crc = INITIALCRC;
        // Null returns the starting value unchanged.
        if (in == null) {
            return crc;
        }
        for (int k = 0, n = in.length(); k < n; ++k) {
            char c = in.charAt(k);
            // Each char is hashed as two bytes, low then high, so characters above 0xFF change the
            // key too.
            crc = CRC_TABLE[(((int) crc) ^ (c & 0xff)) & 0xff] ^ (crc >> 8);
            crc = CRC_TABLE[(((int) crc) ^ (c >> 8)) & 0xff] ^ (crc >> 8);
        }
        return crc;
    }

    /** 64-bit CRC of the bytes: the key of a cache entry. */
    public static long computeHash(byte[] buffer) {
        long crc = INITIALCRC;
        for (byte b : buffer) {
            // The mask keeps negative bytes in 0 to 255 as a table index.
            crc = CRC_TABLE[(((int) crc) ^ b) & 0xff] ^ (crc >> 8);
        }
        return crc;
    }

    public static void closeSilently(Closeable c) {
        // Null is ignored, and any Throwable from close is logged, not thrown.
        if (c == null) return;
        try {
            c.close();
        } catch (Throwable t) {
            Log.w(TAG, "close fail", t);
        }
    }

    public static void waitWithoutInterrupt(Object object) {
        try {
            // The caller must hold the object's monitor, as Object.wait requires. An interrupt
            // ends the wait early with only a log and leaves the interrupted status cleared, so
            // callers should recheck what they wait for.
            object.wait();
        } catch (InterruptedException e) {
            Log.w(TAG, "unexpected interrupt: " + object);
        }
    }

    public static void waitOn(Object object) {
        waitWithoutInterrupt(object);
    }

    public static Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    /** Whether the gallery activity holds pages on its state stack. */
    public static void setHasStates(boolean hasStates) {
        // Volatile, so a value set on one thread is seen by readers on others.
        sHasStates = hasStates;
    }

    public static boolean hasStates() {
        return sHasStates;
    }
}
