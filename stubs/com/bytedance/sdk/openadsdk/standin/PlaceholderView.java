package com.bytedance.sdk.openadsdk.standin;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the CSJ / GroMore SDK stand-in: the plain view that stands for an ad's creative. It reads
 * "AD"; {@link #closeView} is its close button.
 */
public final class PlaceholderView extends FrameLayout {
    public final TextView closeView;

    public PlaceholderView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("AD");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }
}
