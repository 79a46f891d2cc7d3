package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;

/**
 * Replacement for Walle's channel reader, which is not served: it reads the channel that
 * Walle writes into the APK Signing Block of the app's own APK.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_ID = 0x71777777;

    /** Returns the APK's channel, or null where it has none or cannot be read. */
    public static String getChannel(Context context) {
        try (RandomAccessFile file = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            ByteBuffer apk = file.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length())
                    .order(ByteOrder.LITTLE_ENDIAN);
            // The end-of-central-directory record; only its comment may follow it.
            int eocd = apk.limit() - 22;
            while (apk.getInt(eocd) != 0x06054b50) {
                eocd--;
            }
            int centralDirectory = apk.getInt(eocd + 16);
            byte[] magic = new byte[16];
            ((ByteBuffer) apk.position(centralDirectory - 16)).get(magic);
            if (!new String(magic, StandardCharsets.US_ASCII).equals("APK Sig Block 42")) {
                return null;
            }
            // The block's size, also at its start, counts all but that first field: the pairs begin
            // that many bytes before the central directory.
            int end = centralDirectory - 24;
            for (int pair = centralDirectory - (int) apk.getLong(end); pair < end; pair += 8 + (int) apk.getLong(pair)) {
                if (apk.getInt(pair + 8) == CHANNEL_ID) {
                    byte[] value = new byte[(int) apk.getLong(pair) - 4];
                    ((ByteBuffer) apk.position(pair + 12)).get(value);
                    return new JSONObject(new String(value, StandardCharsets.UTF_8)).optString("channel", null);
                }
            }
        } catch (Exception e) {
            // No end record, an unreadable file or a broken block: no channel.
        }
        return null;
    }
}
