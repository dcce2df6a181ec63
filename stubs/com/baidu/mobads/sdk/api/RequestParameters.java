package com.baidu.mobads.sdk.api;

/**
 * Stand-in for Baidu Mobads' {@code RequestParameters}: the options of one Baidu ad request
 * (the project also hands them to the GroMore mediation as an extra).
 */
public final class RequestParameters {
    private int downloadAppConfirmPolicy;

    private RequestParameters() {
    }

    public int getDownloadAppConfirmPolicy() {
        return downloadAppConfirmPolicy;
    }

    public static final class Builder {
        private final RequestParameters parameters = new RequestParameters();

        public Builder downloadAppConfirmPolicy(int policy) {
            parameters.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return parameters;
        }
    }
}
