package com.qq.e.comm.standin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Part of the GDT (Tencent YLH) ad SDK stand-in: the context from init, the main-thread answer of a
 * load, and the switch a test sets ({@link #loadError}: while set, every load answers with it).
 */
public final class GdtStandIn {
    public static volatile AdError loadError;
    public static volatile Context context;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GdtStandIn() {
    }

    public static void post(Runnable answer) {
        MAIN.post(answer);
    }

    /** The ad's creative: a view reading "GDT AD" whose {@code closeView} is its close button. */
    public static class Placeholder extends FrameLayout {
        public final TextView closeView;

        public Placeholder(Context context) {
            super(context);
            TextView label = new TextView(context);
            label.setText("GDT AD");
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            closeView = new TextView(context);
            closeView.setText("\u00d7");
            addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /** The given context, else the SDK's, else the running application. */
    public static Context contextOr(Context given) {
        if (given != null) return given;
        if (context != null) return context;
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
