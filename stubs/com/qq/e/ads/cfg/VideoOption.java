package com.qq.e.ads.cfg;

/**
 * Stand-in for GDT (Tencent YLH)'s {@code VideoOption}: how a video ad plays (the project also
 * hands it to the GroMore mediation as an extra).
 */
public final class VideoOption {
    private boolean autoPlayMuted = true;
    private int autoPlayPolicy;

    private VideoOption() {
    }

    public boolean getAutoPlayMuted() {
        return autoPlayMuted;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public static final class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean muted) {
            option.autoPlayMuted = muted;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
