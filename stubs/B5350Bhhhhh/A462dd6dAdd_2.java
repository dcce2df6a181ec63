package B5350Bhhhhh;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import B751ooBoo5o.A6tttAt430t_2;

/**
 * Stand-in for the obfuscated image library's loader (Coil's ImageLoader): loads a request's data
 * (an http(s) address or a file path) off the main thread and shows the bitmap in its target.
 * Data that is empty or that does not decode leaves the target as it is.
 */
public final class A462dd6dAdd_2 {
    private static final A462dd6dAdd_2 INSTANCE = new A462dd6dAdd_2();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    /** The app's loader (Coil's {@code Coil.imageLoader(context)}). */
    public static A462dd6dAdd_2 A580eAe6eee(Context context) {
        return INSTANCE;
    }

    /** Loads the request and shows the result (Coil's {@code enqueue}). */
    public void A462dd6dAdd(A6tttAt430t_2 request) {
        final String data = request.data == null ? "" : request.data.toString();
        if (data.isEmpty() || request.target == null) return;
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                if (data.startsWith("http://") || data.startsWith("https://")) {
                    try (InputStream in = new URL(data).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                } else {
                    bitmap = BitmapFactory.decodeFile(data);
                }
            } catch (IOException ignored) {
            }
            final Bitmap result = bitmap;
            if (result != null) main.post(() -> request.target.setImageBitmap(result));
        });
    }
}
