package com.bytedance.sdk.openadsdk.mediation.ad;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the GroMore SDK's {@code MediationAdSlot}: mediation options of one request. */
public final class MediationAdSlot implements IMediationAdSlot {
    private float volume = 1f;
    private boolean bidNotify;
    private boolean muted;
    private final Map<String, Object> extraObject = new HashMap<>();

    private MediationAdSlot() {
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    public static final class Builder {
        private final MediationAdSlot slot = new MediationAdSlot();

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }

        public Builder setBidNotify(boolean bidNotify) {
            slot.bidNotify = bidNotify;
            return this;
        }

        public Builder setMuted(boolean muted) {
            slot.muted = muted;
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            slot.extraObject.put(key, value);
            return this;
        }

        public MediationAdSlot build() {
            return slot;
        }
    }
}
