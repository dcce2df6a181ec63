/*
 * Fixed once built: the constructor sets the code and message, and a null message passed in stays
 * null.
 */
package com.bytedance.msdk.core.bridge;

/** An error reported for a bridge-backed mediation ad: a code and a message. */
public class AdErrorInfo {
    private final int code;
    private final String message;

    public AdErrorInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
