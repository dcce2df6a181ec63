package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou ad SDK's reward-video proxy Activity
 * (com.kwad.sdk.api.proxy.app.KsRewardVideoActivity), the screen the SDK starts to play a reward
 * video. The app only tests an Activity's type against it, so it is a plain Activity.
 */
public class KsRewardVideoActivity extends Activity {
}
