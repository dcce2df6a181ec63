package com.tencent.vasdolly.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for VasDolly's channel reader ({@code com.tencent.vasdolly:reader}), which Maven Central
 * does not serve. It reads the channel that VasDolly writes into an APK: V2, the value of the
 * id 0x881155ff in the APK signing block; V1, the tail of the zip comment (channel bytes, their
 * length as a little-endian short, the magic "ltlovezh").
 */
public class ChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);
    private static final int EOCD_SIZE = 22;

    /** The channel in the APK signing block, or null when there is none. */
    public static String getChannelByV2(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(raf);
            if (eocd < 0) {
                return null;
            }
            long cdOffset = readLe(raf, eocd + 16, 4);
            if (cdOffset < 24) {
                return null;
            }
            byte[] magic = new byte[16];
            raf.seek(cdOffset - 16);
            raf.readFully(magic);
            if (!Arrays.equals(magic, SIG_BLOCK_MAGIC)) {
                return null;
            }
            long blockSize = readLe(raf, cdOffset - 24, 8);
            long pos = cdOffset - blockSize;
            long end = cdOffset - 24;
            if (pos < 0) {
                return null;
            }
            while (pos + 12 <= end) {
                long len = readLe(raf, pos, 8);
                if (len < 4 || pos + 8 + len > end) {
                    return null;
                }
                if ((int) readLe(raf, pos + 8, 4) == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) (len - 4)];
                    raf.seek(pos + 12);
                    raf.readFully(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pos += 8 + len;
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The channel at the end of the zip comment, or "" when there is none. */
    public static String getChannelByV1(File apk) {
        if (apk == null || !apk.isFile()) {
            return "";
        }
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long magicAt = raf.length() - V1_MAGIC.length;
            if (magicAt < 2) {
                return "";
            }
            byte[] magic = new byte[V1_MAGIC.length];
            raf.seek(magicAt);
            raf.readFully(magic);
            if (!Arrays.equals(magic, V1_MAGIC)) {
                return "";
            }
            int len = (int) readLe(raf, magicAt - 2, 2);
            if (len <= 0 || len > magicAt - 2) {
                return "";
            }
            byte[] value = new byte[len];
            raf.seek(magicAt - 2 - len);
            raf.readFully(value);
            return new String(value, StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }

    private static long findEocd(RandomAccessFile raf) throws IOException {
        long length = raf.length();
        long last = length - EOCD_SIZE;
        long first = Math.max(0, last - 0xffff);
        for (long at = last; at >= first; at--) {
            if (readLe(raf, at, 4) == 0x06054b50L && readLe(raf, at + 20, 2) == length - at - EOCD_SIZE) {
                return at;
            }
        }
        return -1;
    }

    private static long readLe(RandomAccessFile raf, long at, int size) throws IOException {
        byte[] bytes = new byte[8];
        raf.seek(at);
        raf.readFully(bytes, 0, size);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
    }
}
