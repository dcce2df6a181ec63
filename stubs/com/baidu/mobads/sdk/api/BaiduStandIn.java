package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Part of the Baidu Mobads SDK stand-in: the main-thread answer of a load, the eCPM level of an ad
 * (computed from its ad place id), the placeholder creative, and the switch a test sets
 * ({@link #loadError}: while set, every load fails with that message).
 */
public final class BaiduStandIn {
    public static volatile String loadError;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BaiduStandIn() {
    }

    static void post(Runnable answer) {
        MAIN.post(answer);
    }

    /** Answers a load on the main thread: fails with {@link #loadError} while a test sets it, else loads. */
    static void answerLoad(Consumer<String> failed, Runnable loaded) {
        post(() -> {
            String error = loadError;
            if (error != null) failed.accept(error);
            else loaded.run();
        });
    }

    static String ecpmLevel(String adPlaceId) {
        return String.valueOf(Math.abs(String.valueOf(adPlaceId).hashCode()) % 100 + 1);
    }

    /** The ad's creative: a view reading "BAIDU AD" whose {@code closeView} is its close button. */
    public static final class Placeholder extends FrameLayout {
        public final TextView closeView;
        private final Runnable onShown;

        Placeholder(Context context, Runnable onShown) {
            super(context);
            this.onShown = onShown;
            TextView label = new TextView(context);
            label.setText("BAIDU AD");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            closeView = new TextView(context);
            closeView.setText("\u00d7");
            addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            onShown.run();
        }
    }
}
