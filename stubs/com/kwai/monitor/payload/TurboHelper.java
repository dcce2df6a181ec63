package com.kwai.monitor.payload;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stand-in for Kwai's TurboHelper (the Kwai ad-monitor payload SDK, not on Maven Central), which
 * reads the channel that Kwai's packer put into the APK. The stand-in reads it from the APK's
 * {@code META-INF/turbo_channel} entry; null when the APK has no such entry or is no zip.
 */
public class TurboHelper {

    private static final String CHANNEL_ENTRY = "META-INF/turbo_channel";

    public static String getChannel(Context context) {
        if (context == null || context.getApplicationInfo().sourceDir == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            ZipEntry entry = apk.getEntry(CHANNEL_ENTRY);
            if (entry == null) {
                return null;
            }
            try (InputStream in = apk.getInputStream(entry)) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
