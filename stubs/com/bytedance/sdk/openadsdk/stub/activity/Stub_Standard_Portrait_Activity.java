package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

/**
 * Stand-in for the CSJ SDK's full-screen ad activity {@code Stub_Standard_Portrait_Activity}
 * (the project only tests an activity's type against it).
 */
public class Stub_Standard_Portrait_Activity extends Activity {
}
