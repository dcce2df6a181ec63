package B5350Bhhhhh;

import android.content.Context;

import B751ooBoo5o.A6tttAt430t_2;
import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

/**
 * Stand-in for the obfuscated image library's loader (Coil's ImageLoader): hands each request on
 * to the real Coil loader, which loads the data into the request's view.
 */
public final class A462dd6dAdd_2 {
    private final ImageLoader loader;

    private A462dd6dAdd_2(ImageLoader loader) {
        this.loader = loader;
    }

    /** The app's loader (Coil's {@code Coil.imageLoader(context)}). */
    public static A462dd6dAdd_2 A580eAe6eee(Context context) {
        return new A462dd6dAdd_2(Coil.imageLoader(context));
    }

    /** Loads the request and shows the result (Coil's {@code enqueue}). */
    public void A462dd6dAdd(A6tttAt430t_2 request) {
        loader.enqueue(new ImageRequest.Builder(request.context).data(request.data).target(request.target).build());
    }
}
