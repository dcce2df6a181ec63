package com.bytedance.msdk.api.custom.adapter.base;

import android.content.Context;

/** Stand-in for the GroMore mediation SDK's event sink of a custom adapter. */
public interface CustomAdapterEvents {
    void passContext(Context context);

    void reportShowEvent();

    void reportAvid(String avid);
}
