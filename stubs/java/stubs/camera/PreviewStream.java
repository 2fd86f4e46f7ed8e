/*
 * Stand-in for the camera's live preview (no camera on these machines): a plain MPEG-TS stream of
 * 188-byte packets over UDP, one H.264 access unit (SPS, PPS and an IDR picture of I_PCM
 * macroblocks, a moving colour gradient) every 100 ms and the silent AAC frames of that time, PAT
 * and PMT before each. Written for CameraStandIn; the same frames make its small video files.
 */
package stubs.camera;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * A daemon thread that, until finish() clears the running flag and interrupts its sleep, builds
 * transportStream(frame) for rising frame numbers and sends it to the target in datagrams of up to
 * seven 188-byte packets, pausing 100 ms between frames; any exception, including that interrupt,
 * silently ends the loop and closes the socket. transportStream writes the two table sections
 * through section(), which appends a CRC-32, and the video and audio payloads through pes(), which
 * splits them into packets, with a clock reference in the first video packet. Both methods advance
 * the shared per-PID continuity counters, so packets must be sent in the order they are built.
 * accessUnit() assembles NAL units from the Bits writer, and nal() inserts escape bytes after two
 * zero bytes.
 */
final class PreviewStream extends Thread {
    static final int WIDTH = 128;
    static final int HEIGHT = 64;
    private static final int VIDEO_PID = 0x100;
    private static final int AUDIO_PID = 0x101;
    private static final int PMT_PID = 0x1000;
    /**
     * One silent AAC-LC frame in ADTS (mono, 48 kHz): the 7-byte header, then a single channel
     * element whose stream has no scale factor bands, and the end element.
     */
    private static final byte[] SILENT_AAC = {(byte) 0xFF, (byte) 0xF1, 0x4C, 0x40, 0x01, 0x7F, (byte) 0xFC,
            0x00, 0x00, 0x00, 0x07};
    private static final int PACKETS_PER_DATAGRAM = 7;

    private final InetSocketAddress target;
    private volatile boolean running = true;
    private final int[] counters = new int[0x2000];

    PreviewStream(InetAddress host, int port) {
        super("camera-standin-preview");
        setDaemon(true);
        target = new InetSocketAddress(host, port);
    }

    void finish() {
        running = false;
        interrupt();
    }

    @Override
    public void run() {
        try (DatagramSocket socket = new DatagramSocket()) {
            for (int frame = 0; running; frame++) {
                byte[] ts = transportStream(frame);
                for (int off = 0; off < ts.length; off += 188 * PACKETS_PER_DATAGRAM) {
                    int len = Math.min(188 * PACKETS_PER_DATAGRAM, ts.length - off);
                    socket.send(new DatagramPacket(ts, off, len, target));
                }
                Thread.sleep(100);
            }
        } catch (Exception e) {
            // stopped, or the socket failed: the stream ends
        }
    }

    /** PAT, PMT, the video access unit of the given frame and the silent audio frames due by then. */
    byte[] transportStream(int frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        section(out, 0, new byte[]{0x00, (byte) 0xB0, 13, 0, 1, (byte) 0xC1, 0, 0,
                0, 1, (byte) (0xE0 | PMT_PID >> 8), (byte) PMT_PID});
        section(out, PMT_PID, new byte[]{0x02, (byte) 0xB0, 23, 0, 1, (byte) 0xC1, 0, 0,
                (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0,
                0x1B, (byte) (0xE0 | VIDEO_PID >> 8), (byte) VIDEO_PID, (byte) 0xF0, 0,
                0x0F, (byte) (0xE0 | AUDIO_PID >> 8), (byte) AUDIO_PID, (byte) 0xF0, 0});
        long pts = 90000L + frame * 9000L;
        pes(out, VIDEO_PID, 0xE0, pts, accessUnit(frame), true);
        // AAC frames of 1024 samples at 48 kHz: 1920 ticks of 90 kHz each
        long from = frame * 9000L / 1920;
        long to = (frame + 1) * 9000L / 1920;
        if (to > from) {
            ByteArrayOutputStream audio = new ByteArrayOutputStream();
            for (long i = from; i < to; i++) {
                audio.writeBytes(SILENT_AAC);
            }
            pes(out, AUDIO_PID, 0xC0, 90000L + from * 1920, audio.toByteArray(), false);
        }
        return out.toByteArray();
    }

    private void pes(ByteArrayOutputStream out, int pid, int streamId, long pts, byte[] data, boolean pcr) {
        ByteArrayOutputStream pes = new ByteArrayOutputStream();
        int length = streamId == 0xE0 ? 0 : data.length + 8;
        pes.write(0); pes.write(0); pes.write(1); pes.write(streamId); pes.write(length >> 8); pes.write(length);
        pes.write(0x80); pes.write(0x80); pes.write(5);
        pes.write((int) (0x21 | (pts >> 29) & 0x0E));
        pes.write((int) (pts >> 22)); pes.write((int) ((pts >> 14) | 1));
        pes.write((int) (pts >> 7)); pes.write((int) ((pts << 1) | 1));
        pes.writeBytes(data);
        byte[] payload = pes.toByteArray();
        for (int off = 0; off < payload.length; ) {
            boolean clock = pcr && off == 0;
            int n = Math.min(clock ? 176 : 184, payload.length - off);
            int adaptation = 184 - n;
            out.write(0x47);
            out.write((off == 0 ? 0x40 : 0) | pid >> 8);
            out.write(pid & 0xFF);
            out.write((adaptation > 0 ? 0x30 : 0x10) | counters[pid]++ & 0x0F);
            if (adaptation > 0) {
                out.write(adaptation - 1);
                int written = 0;
                if (clock) {
                    long base = pts - 9000;
                    out.write(0x50);
                    out.write((int) (base >> 25)); out.write((int) (base >> 17));
                    out.write((int) (base >> 9)); out.write((int) (base >> 1));
                    out.write((int) ((base & 1) << 7 | 0x7E)); out.write(0);
                    written = 7;
                } else if (adaptation > 1) {
                    out.write(0);
                    written = 1;
                }
                for (int i = written; i < adaptation - 1; i++) {
                    out.write(0xFF);
                }
            }
            out.write(payload, off, n);
            off += n;
        }
    }

    private void section(ByteArrayOutputStream out, int pid, byte[] table) {
        out.write(0x47);
        out.write(0x40 | pid >> 8);
        out.write(pid & 0xFF);
        out.write(0x10 | counters[pid]++ & 0x0F);
        out.write(0);
        out.writeBytes(table);
        int crc = crc32(table);
        out.write(crc >>> 24); out.write(crc >>> 16); out.write(crc >>> 8); out.write(crc);
        for (int i = 5 + table.length + 4; i < 188; i++) {
            out.write(0xFF);
        }
    }

    private static int crc32(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    /** Annex B access unit: access unit delimiter, SPS, PPS, IDR slice. */
    static byte[] accessUnit(int frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bits aud = new Bits();
        aud.u(3, 0);
        aud.trailing();
        nal(out, 0x09, aud);
        Bits sps = new Bits();
        sps.u(8, 66); sps.u(8, 0xC0); sps.u(8, 30);
        sps.ue(0); sps.ue(0); sps.ue(2); sps.ue(1); sps.u(1, 0);
        sps.ue(WIDTH / 16 - 1); sps.ue(HEIGHT / 16 - 1);
        sps.u(1, 1); sps.u(1, 1); sps.u(1, 0); sps.u(1, 0);
        sps.trailing();
        nal(out, 0x67, sps);
        Bits pps = new Bits();
        pps.ue(0); pps.ue(0); pps.u(1, 0); pps.u(1, 0); pps.ue(0); pps.ue(0); pps.ue(0);
        pps.u(1, 0); pps.u(2, 0); pps.se(0); pps.se(0); pps.se(0);
        pps.u(1, 1); pps.u(1, 0); pps.u(1, 0);
        pps.trailing();
        nal(out, 0x68, pps);
        Bits slice = new Bits();
        slice.ue(0); slice.ue(7); slice.ue(0); slice.u(4, 0); slice.ue(frame & 1);
        slice.u(1, 0); slice.u(1, 0); slice.se(0); slice.ue(1);
        for (int my = 0; my < HEIGHT / 16; my++) {
            for (int mx = 0; mx < WIDTH / 16; mx++) {
                slice.ue(25);
                slice.align();
                for (int y = 0; y < 16; y++) {
                    for (int x = 0; x < 16; x++) {
                        slice.u(8, 16 + ((mx * 16 + x + my * 16 + y + frame * 4) % 200));
                    }
                }
                for (int c = 0; c < 2; c++) {
                    for (int i = 0; i < 64; i++) {
                        slice.u(8, 68 + Math.floorMod(c == 0 ? frame * 3 + mx * 20 : my * 30 - frame * 3, 120));
                    }
                }
            }
        }
        slice.trailing();
        nal(out, 0x65, slice);
        return out.toByteArray();
    }

    private static void nal(ByteArrayOutputStream out, int header, Bits rbsp) {
        out.write(0); out.write(0); out.write(0); out.write(1);
        out.write(header);
        int zeros = 0;
        for (byte b : rbsp.bytes()) {
            if (zeros >= 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    /** MSB-first bit writer with Exp-Golomb codes. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        void u(int bits, long value) {
            for (int i = bits - 1; i >= 0; i--) {
                current = current << 1 | (int) (value >> i & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
        }

        void ue(int value) {
            int x = value + 1;
            int length = 32 - Integer.numberOfLeadingZeros(x);
            u(length - 1, 0);
            u(length, x);
        }

        void se(int value) {
            ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        void align() {
            while (count != 0) {
                u(1, 0);
            }
        }

        void trailing() {
            u(1, 1);
            align();
        }

        byte[] bytes() {
            return out.toByteArray();
        }
    }
}
