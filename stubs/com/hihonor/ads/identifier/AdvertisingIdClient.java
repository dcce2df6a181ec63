package com.hihonor.ads.identifier;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the Honor advertising-id client: the id is computed from the app's package name;
 * while {@link #available} is false (a test sets it) there is no id and no service.
 */
public final class AdvertisingIdClient {
    public static volatile boolean available = true;

    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return available;
    }

    public static Info getAdvertisingIdInfo(Context context) {
        if (!available) return null;
        Info info = new Info();
        // Here the id is a name-based UUID of the package, not one read from the system service.
        info.id = UUID.nameUUIDFromBytes(("honor:" + context.getPackageName()).getBytes(StandardCharsets.UTF_8)).toString();
        info.isLimit = false;
        return info;
    }

    public static final class Info {
        public String id;
        public boolean isLimit;
    }
}
