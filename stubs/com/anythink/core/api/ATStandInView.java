package com.anythink.core.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Part of the TopOn (AnyThink) SDK stand-in: the creative of a filled ad, a view reading "TOPON AD"
 * whose {@link #closeView} is its close button; {@link #onShown} runs when it is put on screen.
 */
public class ATStandInView extends FrameLayout {
    public final TextView closeView;
    public Runnable onShown;

    public ATStandInView(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("TOPON AD");
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onShown != null) onShown.run();
    }
}
