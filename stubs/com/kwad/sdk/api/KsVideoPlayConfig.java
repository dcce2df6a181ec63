package com.kwad.sdk.api;

/** Stand-in for the Kuaishou ad SDK's video play options (none are used). */
public final class KsVideoPlayConfig {
    private KsVideoPlayConfig() {
    }

    public static final class Builder {
        /**
         * This stub's builder takes no options. The SDK's builder sets play options, such as
         * orientation and sound, before build.
         */
        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
