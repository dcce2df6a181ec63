package com.qq.e.comm.managers.setting;

/** Stand-in for the GDT ad SDK's {@code GlobalSetting}: keeps the personalised-ads state. */
public final class GlobalSetting {
    private static int personalizedState;

    private GlobalSetting() {
    }

    public static void setPersonalizedState(int state) {
        // Only stored in this stub, whereas the SDK applies the state to its ad requests.
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }
}
