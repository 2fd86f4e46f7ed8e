/*
 * Static helpers for free-space and file-size queries, debug logging, optional binary dumps of
 * byte and int arrays to files, and conversions between ints and four-byte arrays. Two private
 * flags gate the output, and both are false here, so log writes nothing and both dump methods
 * return at once. intToBytes and dumpIntsToFile put the least significant byte first, the order
 * readIntLe reads back.
 */
package com.lge.stitch;

import android.os.StatFs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class StitchUtil {
    /**
     * A compile-time false constant, so the Log.d call inside log never runs.
     */
    private static final boolean DEBUG = false;
    private static final String TAG = "LGStitching";
    /**
     * While false, both dump methods return before touching the file system.
     */
    private static boolean dumpEnabled = false;

    /**
     * Result is block size times available block count; for example, 4096-byte blocks with 1000
     * available give 4096000, logged as 4000KB. Both factors are long, so the product does not
     * wrap at int range.
     */
    public static long getDirectoryAvailableSize(String fileDirPath) {
        log("LGStitching", " Utility::getFileDirectoryAailableSize() in");

        File file = new File(fileDirPath);
        if(null == file) {
            return -1;
        }

        // StatFs gets the parent directory, not the path itself, so the path need not exist yet.
        StatFs statFs = new StatFs(file.getParent());
        if(statFs == null) {
               return -1;
        }

        long size = statFs.getBlockSize();
        long blockNum_total = statFs.getBlockCount();
        long blockNum_free = statFs.getAvailableBlocks();

        log("LGStitching",
        "block size:" + size+ ",block number:" + blockNum_total+ ",total space size:" + (blockNum_total*size/1024) +"KB");
        log("LGStitching",
        "available block number" + blockNum_free+ ",available space size:" + (blockNum_free*size/1024) +"KB");

        return (blockNum_free*size);
    }

    /**
     * File.length returns 0 for a path that does not exist, so a missing file and an empty file
     * both give 0.
     */
    public static long getFileSize(String file) {
        long size = 0;
        log("LGStitching", " Utility::getFileCurrentSize() in");
        File fileHandler = new File(file);
        if (null != fileHandler) {
            size = fileHandler.length();
            log("LGStitching", "current file size:" + size/1024 +"KB");
        }
        return size;
    }

    /**
     * The stream opens in append mode, so repeated dumps to one path accumulate. Each step catches
     * and prints its own IOException and the next step is still tried.
     */
    public static void dumpBytesToFile(String path, byte[] bytes) {
        if (!dumpEnabled) {
            return;
        }
        File fileHandler = new File(path);
        if (null != fileHandler) {
            if (!fileHandler.exists()) {
                log("DumpToFile", "file not exist");
                try {
                    fileHandler.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            FileOutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(fileHandler, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if (null != outputStream) {
                try {
                    log("DumpToFile", "wriet buffer to file:" + path);
                    outputStream.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } // if
        } // if

    } // dumpBytesToFile

    /**
     * Each int becomes four bytes, lowest first; for example, 0x11223344 is written as 44 33 22
     * 11. The cast to byte keeps only the low eight bits of each shifted value.
     */
    public static void dumpIntsToFile(String path, int[] ints) {
        if (!dumpEnabled) {
            return;
        }

        byte []bytes = new byte[ints.length * 4];

        int i = 0;
        for (i = 0; i < ints.length; i++) {
            int byte3 = (ints[i] & 0xff000000) >> 24;
            int byte2 = (ints[i] & 0xff0000) >> 16;
            int byte1 = (ints[i] & 0xff00) >> 8;
            int byte0 = (ints[i] & 0xff) >> 0;
            bytes[i * 4 + 3] = (byte)byte3;
            bytes[i * 4 + 2] = (byte)byte2;
            bytes[i * 4 + 1] = (byte)byte1;
            bytes[i * 4 + 0] = (byte)byte0;
        }

        dumpBytesToFile(path, bytes);
    }

    public static void log(String tag, String log) {
        if (DEBUG) {
            android.util.Log.d(tag, log);
        }
    }

    /**
     * readIntLe(intToBytes(x), 0) returns x; for example, 0x0A0B0C0D gives 0D 0C 0B 0A.
     */
    public static byte[] intToBytes(int i) {
        byte[] bytes = new byte[4];

        bytes[3] = (byte)((i >> 24) & 0xff);
        bytes[2] = (byte)((i >> 16) & 0xff);
        bytes[1] = (byte)((i >> 8) & 0xff);
        bytes[0] = (byte)(i & 0xff);

        return bytes;
    }

    // Byte order: offset+0 highest, then offset+1, offset+2, and offset+3 lowest.
    public static int readIntBe(byte[] in, int offset) {
        // The masks strip the sign extension of negative bytes. For example, bytes 11 22 33 44
        // give 0x11223344.
        int result = in[0 + offset] << 24 & 0xff000000
                | in[1 + offset] << 16 & 0xff0000;
        result |= in[2 + offset] << 8 & 0xff00;
        result |= in[3 + offset] & 0xff;
        return result;
    }

    /**
     * Inverse of intToBytes: bytes 78 56 34 12 at offset give 0x12345678. It reads in[offset]
     * through in[offset + 3], so offset + 3 must be below the array length or the access throws.
     */
    public static int readIntLe(byte[] in, int offset) {
        int result = in[0 + offset] & 0xff;
        result |= in[1 + offset] << 8 & 0xff00;
        result |= in[2 + offset] << 16 & 0xff0000;
        result |= in[3 + offset] << 24 & 0xff000000;
        return result;
    }
}
