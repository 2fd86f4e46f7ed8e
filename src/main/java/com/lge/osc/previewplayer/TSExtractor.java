/*
 * Rebuilds 188-byte transport stream packets from raw bytes. Every instance appends to one static
 * buffer, so a partial packet left over from one datagram is completed by the next, even when each
 * datagram uses a new extractor.
 */
package com.lge.osc.previewplayer;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class TSExtractor {
	private static final int SYNC_BYTE = 0x47;
	private static ByteBuffer sTS_BUFFER = ByteBuffer.allocate(188*11);
	public  static final int  TS_PACKET_SIZE = 188;

	public void put(byte[] data)
	throws BufferOverflowException {
		sTS_BUFFER.put(data);
	}

	private byte[] getPacket()
	throws BufferOverflowException {
		int offset = 0;
		byte[] packet = null;

		// Finds the first sync byte, and the bytes before it are dropped once a packet is cut. An
		// empty buffer skips the loop and yields no packet.
		for (int k = 0 ; k < sTS_BUFFER.position(); k++) {
			if (sTS_BUFFER.get(k) == SYNC_BYTE) {
				offset = k;
				break;
			} else if (k == sTS_BUFFER.position() -1) {
				return null;
			}
		}

		if (sTS_BUFFER.position() >= (offset  +  TS_PACKET_SIZE)) {
			packet = (Arrays.copyOfRange(sTS_BUFFER.array(), offset, offset  +  TS_PACKET_SIZE));
			byte[] res = (Arrays.copyOfRange(sTS_BUFFER.array(), offset + TS_PACKET_SIZE, sTS_BUFFER.position()));
			((Buffer) sTS_BUFFER).clear();
			sTS_BUFFER.put(res);
		}
		return packet;
	}

	public byte[] getTSPackets()
	throws BufferOverflowException {
		byte[] ts_packet = null;
		// Holds ten packets; an eleventh raises BufferOverflowException, which the caller handles
		// by clearing the buffer.
		ByteBuffer byteBuff = ByteBuffer.allocate(10 * TS_PACKET_SIZE);

		while((ts_packet = getPacket()) != null) {
			byteBuff.put(ts_packet);
		}

		// Example: 200 leftover bytes with no sync byte are cleared, while 100 bytes that follow a
		// sync byte are kept for the next datagram.
		if (sTS_BUFFER.position() >= TS_PACKET_SIZE) {
			trimBuffer();
		}

		ts_packet = Arrays.copyOfRange(byteBuff.array() , 0, byteBuff.position());

		return ts_packet;
	}

	public void resetBuffer() {
		((Buffer) sTS_BUFFER).clear();
	}

	private void trimBuffer() {
		boolean isInvalidData = true;

		for (int k = 0 ; k < sTS_BUFFER.position(); k++) {
			if (sTS_BUFFER.get(k) == SYNC_BYTE) {
				isInvalidData = false;
			}
		}

		if(isInvalidData) {
		     ((Buffer) sTS_BUFFER).clear();
		}
	}
}
