package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

/** Stand-in for the GroMore SDK's {@code MediationConfig}: mediation init settings. */
public final class MediationConfig {
    private String publisherDid;
    private boolean openAdnTest;
    private JSONObject customLocalConfig;

    private MediationConfig() {
    }

    public static final class Builder {
        private final MediationConfig config = new MediationConfig();

        public Builder setPublisherDid(String publisherDid) {
            config.publisherDid = publisherDid;
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            config.openAdnTest = openAdnTest;
            return this;
        }

        public Builder setCustomLocalConfig(JSONObject customLocalConfig) {
            config.customLocalConfig = customLocalConfig;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
