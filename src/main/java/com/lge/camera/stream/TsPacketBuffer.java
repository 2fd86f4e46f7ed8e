/*
 * Rebuilds 188-byte transport stream packets from raw bytes. feed appends the bytes. drain pulls
 * out every complete packet that starts with the 0x47 sync byte, drops the bytes before each sync
 * byte and keeps any trailing partial packet. The backing buffer is static, so all instances share
 * it and leftovers carry over between them.
 */
package com.lge.camera.stream;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class TsPacketBuffer {

    public static final int PACKET_SIZE = 188;
    private static final int SYNC_BYTE = 0x47; // 71
    private static ByteBuffer buffer = ByteBuffer.allocate(PACKET_SIZE * 11); // 188 * 11

    private byte[] nextPacket() {
        byte[] b = null;

        int i = 0;
        boolean findSync = false;

        while (i < buffer.position()) {
            if (buffer.get(i) == SYNC_BYTE) {
                findSync = true;
                break;
            }

            if (i == buffer.position() - 1) {
                break;
            }
            ++i;
        }

        // Example: 400 buffered bytes with a sync byte at index 5 yield bytes 5 to 192, and the
        // 207 bytes after them move to the front; the bytes before the sync byte are dropped.
        if (findSync && buffer.position() >= i + PACKET_SIZE) {
            b = Arrays.copyOfRange(buffer.array(), i, i + PACKET_SIZE);
            byte[] remains = Arrays.copyOfRange(buffer.array(), i + PACKET_SIZE, buffer.position());
            buffer.clear();
            buffer.put(remains);
        }

        return b;
    }

    private void clearIfNoSync() {
        int i = 0;
        int syncCount = 0;
        while (i < buffer.position()) {
            if (buffer.get(i) == SYNC_BYTE) {
                ++syncCount;
            }
            ++i;
        }

        if (syncCount == 0) {
            buffer.clear();
        }
    }

    public void feed (byte[] data) {
        // Throws BufferOverflowException when data exceeds the room left in the 2068-byte buffer.
        buffer.put(data);
    }

    public byte[] drain(){
        ByteBuffer outbuf = ByteBuffer.allocate(StreamThread.PACKET_BUFFER_SIZE);
        byte[] partial = null;

        while ((partial = nextPacket()) != null) {
            outbuf.put(partial);
        }

        // At least a packet's length of bytes with no sync byte at all can never form a packet, so
        // it is cleared.
        if (buffer.position() >= PACKET_SIZE) {
            clearIfNoSync();
        }

        return Arrays.copyOfRange(outbuf.array(), 0, outbuf.position());
    }

    public void reset() {
        buffer.clear();
    }
}
