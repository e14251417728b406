// Stand-in for the app's server: the media it hands out. HLS playlists (2-second segments: three
// for a video episode unless its vod gives episode_seconds; a sliding window without end for a
// live channel) and their MPEG-TS segments, made here: PAT, PMT and one H.264 stream of 16x16
// intra frames (I_PCM macroblocks, two frames a second, a grey level that changes per segment).
// PNG images (covers, slides, avatars, comic pages) are made here too: a plain colour taken from
// the name, with a band.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    static final int SEGMENT_SECONDS = 2;
    static final int VOD_SEGMENTS = 3;
    private static final int LIVE_WINDOW = 3;
    private static final int FRAMES_PER_SEGMENT = 4;
    private static final int PID_PMT = 0x1000;
    private static final int PID_VIDEO = 0x100;

    private Media() {
    }

    /** The playlist of a video episode, segments seg0.ts .. seg(segments - 1).ts next to it. */
    static String vodPlaylist(int segments) {
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (int i = 0; i < segments; i++) {
            sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nseg").append(i).append(".ts\n");
        }
        return sb.append("#EXT-X-ENDLIST\n").toString();
    }

    /** A live playlist: the last three segments of a clock that started with the server. */
    static String livePlaylist(long startMillis) {
        // The window follows only the server's start time, so all live channels list the same
        // segment numbers. For example, 10 s after start gives 10 / 1000-scaled seconds / 2 = 5,
        // then 5 - 3 + 1 = 3, so the playlist lists seg3.ts to seg5.ts. Before about 4 s the max
        // clamps the sequence to 0.
        long sequence = Math.max(0, (System.currentTimeMillis() - startMillis) / 1000 / SEGMENT_SECONDS - LIVE_WINDOW + 1);
        StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SECONDS
                + "\n#EXT-X-MEDIA-SEQUENCE:" + sequence + "\n");
        for (long i = sequence; i < sequence + LIVE_WINDOW; i++) {
            sb.append("#EXTINF:").append(SEGMENT_SECONDS).append(".000,\nseg").append(i).append(".ts\n");
        }
        return sb.toString();
    }

    /** Segment number index of a stream: an MPEG-TS file of a few KB. */
    static byte[] segment(long index) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] counters = new int[3];
        writeSection(out, 0, buildPat(), counters, 0);
        writeSection(out, PID_PMT, buildPmt(), counters, 1);
        // Only the segment number picks the picture, so any stream's segment with the same index
        // has the same bytes. Index 0 gives grey 40, index 1 gives 40 + 37 = 77, and index 5 gives
        // 40 + 185 % 180 = 45.
        int luma = 40 + (int) (index * 37 % 180);
        for (int frame = 0; frame < FRAMES_PER_SEGMENT; frame++) {
            // Times are in 90 kHz ticks and start at 126000 (1.4 s). Frames are 180000 / 4 = 45000
            // ticks apart, which is two a second. Segment 1, frame 0 is therefore at 126000 +
            // 180000 = 306000. The PCR is always set 9000 ticks (0.1 s) before each PTS.
            long pts = 126000L + (index * SEGMENT_SECONDS * 90000L) + frame * (SEGMENT_SECONDS * 90000L / FRAMES_PER_SEGMENT);
            writePes(out, pes(accessUnit(luma, frame), pts), pts - 9000, counters);
        }
        return out.toByteArray();
    }

    // --- H.264 -------------------------------------------------------------------------------

    private static byte[] accessUnit(int luma, int frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        nal(out, 0x09, new byte[]{(byte) 0x10});                 // access unit delimiter, I slices
        Bits sps = new Bits();
        sps.u(8, 66).u(8, 0xC0).u(8, 10);                         // baseline, constraints 0+1, level 1.0
        sps.ue(0).ue(0).ue(2).ue(1).u(1, 0);                      // sps id, log2 frame num 4, poc type 2, 1 ref
        sps.ue(0).ue(0).u(1, 1).u(1, 1).u(1, 0).u(1, 0);          // 1x1 macroblocks, frames only, no crop, no VUI
        nal(out, 0x67, sps.trailing());
        Bits pps = new Bits();
        pps.ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0);
        pps.se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0);            // deblocking control present
        nal(out, 0x68, pps.trailing());
        Bits slice = new Bits();
        slice.ue(0).ue(7).ue(0).u(4, 0).ue(frame % 2);            // first mb, I slice, pps, frame_num, idr_pic_id
        slice.u(1, 0).u(1, 0).se(0).ue(1);                        // ref marking, qp delta, no deblocking
        slice.ue(25).align();                                     // mb_type I_PCM
        for (int i = 0; i < 256; i++) {
            slice.u(8, luma + (i / 16 < 8 ? 0 : 16));
        }
        for (int i = 0; i < 128; i++) {
            slice.u(8, i < 64 ? 110 : 150);
        }
        nal(out, 0x65, slice.trailing());
        return out.toByteArray();
    }

    private static void nal(ByteArrayOutputStream out, int header, byte[] rbsp) {
        out.write(0);
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(header);
        int zeros = 0;
        for (byte b : rbsp) {
            if (zeros >= 2 && (b & 0xFF) <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(b);
            zeros = b == 0 ? zeros + 1 : 0;
        }
    }

    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int count;

        Bits u(int n, long value) {
            for (int i = n - 1; i >= 0; i--) {
                current = (current << 1) | (int) ((value >> i) & 1);
                if (++count == 8) {
                    out.write(current);
                    current = 0;
                    count = 0;
                }
            }
            return this;
        }

        Bits ue(int value) {
            int v = value + 1;
            int len = 32 - Integer.numberOfLeadingZeros(v);
            return u(len - 1, 0).u(len, v);
        }

        Bits se(int value) {
            return ue(value <= 0 ? -2 * value : 2 * value - 1);
        }

        Bits align() {
            while (count != 0) {
                u(1, 0);
            }
            return this;
        }

        byte[] trailing() {
            u(1, 1);
            align();
            return out.toByteArray();
        }
    }

    // --- MPEG-TS -----------------------------------------------------------------------------

    private static byte[] buildPat() {
        return section(0x00, 1, new byte[]{0, 1, (byte) (0xE0 | PID_PMT >> 8), (byte) PID_PMT});
    }

    private static byte[] buildPmt() {
        return section(0x02, 1, new byte[]{
                (byte) (0xE0 | PID_VIDEO >> 8), (byte) PID_VIDEO, (byte) 0xF0, 0,
                0x1B, (byte) (0xE0 | PID_VIDEO >> 8), (byte) PID_VIDEO, (byte) 0xF0, 0});
    }

    private static byte[] section(int tableId, int idExtension, byte[] body) {
        int length = 5 + body.length + 4;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tableId);
        out.write(0xB0 | (length >> 8));
        out.write(length);
        out.write(idExtension >> 8);
        out.write(idExtension);
        out.write(0xC1);
        out.write(0);
        out.write(0);
        out.write(body, 0, body.length);
        byte[] data = out.toByteArray();
        int crc = crc32Mpeg(data);
        out.write(crc >>> 24);
        out.write(crc >>> 16);
        out.write(crc >>> 8);
        out.write(crc);
        return out.toByteArray();
    }

    private static int crc32Mpeg(byte[] data) {
        int crc = 0xFFFFFFFF;
        for (byte b : data) {
            crc ^= (b & 0xFF) << 24;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }

    private static void writeSection(ByteArrayOutputStream out, int pid, byte[] section, int[] counters, int counter) {
        byte[] packet = new byte[188];
        java.util.Arrays.fill(packet, (byte) 0xFF);
        packet[0] = 0x47;
        packet[1] = (byte) (0x40 | pid >> 8);
        packet[2] = (byte) pid;
        packet[3] = (byte) (0x10 | (counters[counter]++ & 0x0F));
        packet[4] = 0;
        System.arraycopy(section, 0, packet, 5, section.length);
        out.write(packet, 0, 188);
    }

    private static byte[] pes(byte[] payload, long pts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(0);
        out.write(1);
        out.write(0xE0);
        int length = 3 + 5 + payload.length;
        out.write(length >> 8);
        out.write(length);
        out.write(0x80);
        out.write(0x80);
        out.write(5);
        out.write((int) (0x21 | ((pts >> 29) & 0x0E)));
        out.write((int) (pts >> 22));
        out.write((int) (0x01 | ((pts >> 14) & 0xFE)));
        out.write((int) (pts >> 7));
        out.write((int) (0x01 | ((pts << 1) & 0xFE)));
        out.write(payload, 0, payload.length);
        return out.toByteArray();
    }

    private static void writePes(ByteArrayOutputStream out, byte[] pes, long pcr, int[] counters) {
        int offset = 0;
        boolean first = true;
        while (offset < pes.length) {
            byte[] packet = new byte[188];
            packet[0] = 0x47;
            packet[1] = (byte) ((first ? 0x40 : 0) | PID_VIDEO >> 8);
            packet[2] = (byte) PID_VIDEO;
            int pos = 4;
            int room = 184;
            int adaptation = first ? 8 : 0;
            int remaining = pes.length - offset;
            if (remaining + adaptation < room) {
                adaptation = room - remaining;
            }
            if (adaptation > 0) {
                packet[3] = (byte) (0x30 | (counters[2]++ & 0x0F));
                packet[pos++] = (byte) (adaptation - 1);
                if (adaptation > 1) {
                    int flagsAt = pos++;
                    packet[flagsAt] = 0;
                    if (first) {
                        packet[flagsAt] = 0x50;               // random access, PCR
                        long base = pcr;
                        packet[pos++] = (byte) (base >> 25);
                        packet[pos++] = (byte) (base >> 17);
                        packet[pos++] = (byte) (base >> 9);
                        packet[pos++] = (byte) (base >> 1);
                        packet[pos++] = (byte) (((base & 1) << 7) | 0x7E);
                        packet[pos++] = 0;
                    }
                    while (pos < 4 + adaptation) {
                        packet[pos++] = (byte) 0xFF;
                    }
                }
            } else {
                packet[3] = (byte) (0x10 | (counters[2]++ & 0x0F));
            }
            int n = 188 - pos;
            System.arraycopy(pes, offset, packet, pos, n);
            offset += n;
            first = false;
            out.write(packet, 0, 188);
        }
    }

    // --- PNG ---------------------------------------------------------------------------------

    /** A PNG of the given size, its colour taken from the name. */
    static byte[] png(String name, int width, int height) {
        int hash = name.hashCode();
        int r = 60 + (hash & 0x7F);
        int g = 60 + ((hash >> 8) & 0x7F);
        int b = 60 + ((hash >> 16) & 0x7F);
        byte[] raw = new byte[(width * 3 + 1) * height];
        int p = 0;
        for (int y = 0; y < height; y++) {
            raw[p++] = 0;
            boolean band = y > height * 2 / 3 && y < height * 5 / 6;
            for (int x = 0; x < width; x++) {
                raw[p++] = (byte) (band ? 255 - r : r);
                raw[p++] = (byte) (band ? 255 - g : g);
                raw[p++] = (byte) (band ? 255 - b : b);
            }
        }
        Deflater deflater = new Deflater(9);
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x89);
        out.write("PNG\r\n\u001a\n".getBytes(StandardCharsets.ISO_8859_1), 0, 7);
        byte[] header = new byte[]{
                (byte) (width >> 24), (byte) (width >> 16), (byte) (width >> 8), (byte) width,
                (byte) (height >> 24), (byte) (height >> 16), (byte) (height >> 8), (byte) height,
                8, 2, 0, 0, 0};
        chunk(out, "IHDR", header);
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        int length = data.length;
        out.write(length >>> 24);
        out.write(length >>> 16);
        out.write(length >>> 8);
        out.write(length);
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(typeBytes, 0, 4);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        long value = crc.getValue();
        out.write((int) (value >>> 24));
        out.write((int) (value >>> 16));
        out.write((int) (value >>> 8));
        out.write((int) value);
    }
}
