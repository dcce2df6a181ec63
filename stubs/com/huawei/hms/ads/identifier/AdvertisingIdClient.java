package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for the Huawei HMS advertising-id client: the id is computed from the app's package
 * name; while {@link #available} is false (a test sets it) there is no service, and asking for the
 * id throws, as the real client does when its service is absent or fails to bind.
 */
public final class AdvertisingIdClient {
    public static volatile boolean available = true;

    private AdvertisingIdClient() {
    }

    public static boolean isAdvertisingIdAvailable(Context context) {
        return available;
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        if (!available) throw new IOException("advertising id service not available");
        // The real client reads the id from the HMS service, while this stub derives a fixed
        // name-based UUID from the package name and never limits tracking.
        String seed = "huawei:" + context.getPackageName();
        return new Info(UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString(), false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }
}
