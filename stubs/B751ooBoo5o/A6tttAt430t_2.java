package B751ooBoo5o;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for the obfuscated image library's request (Coil's ImageRequest): the data to load
 * and the view to show it in. Built by {@link A3566aAaaaa_2}.
 */
public final class A6tttAt430t_2 {
    public final Context context;
    public final Object data;
    public final ImageView target;
    public final boolean allowHardware;

    A6tttAt430t_2(Context context, Object data, ImageView target, boolean allowHardware) {
        this.context = context;
        this.data = data;
        this.target = target;
        this.allowHardware = allowHardware;
    }

    /** Stand-in for the request's builder (Coil's ImageRequest.Builder). */
    public static final class A3566aAaaaa_2 {
        private final Context context;
        /** The data to load (Coil's {@code data(...)}). */
        public Object A580eAe6eee_4;
        private ImageView target;
        private boolean allowHardware = true;

        public A3566aAaaaa_2(Context context) {
            this.context = context;
        }

        /** Sets the view that shows the image (Coil's {@code target(...)}). */
        public A3566aAaaaa_2 B5bbbbBb307(ImageView target) {
            this.target = target;
            return this;
        }

        /** Whether the image may be a hardware bitmap (Coil's {@code allowHardware(...)}). */
        public A3566aAaaaa_2 A580eAe6eee(boolean allowHardware) {
            this.allowHardware = allowHardware;
            return this;
        }

        /** Builds the request (Coil's {@code build()}). */
        public A6tttAt430t_2 A6356rrrrAr() {
            return new A6tttAt430t_2(context, A580eAe6eee_4, target, allowHardware);
        }
    }
}
