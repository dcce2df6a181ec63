/*
 * Binds the QR-code screen, a LinearLayout root holding a close button, a title and the code's
 * image. Both inflate overloads end in bind. bind looks up the three views by id under a root cast
 * to LinearLayout, so the layout must keep those ids and that root type.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_activity_qr_code}. */
public final class QrCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView codeImage;

    private QrCodeBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull TextView titleText, @NonNull ImageView codeImage) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.codeImage = codeImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the result is always the layout's own root;
        // attaching with addView happens afterwards and only when asked, which needs a parent.
        View root = inflater.inflate(R.layout.bus_activity_qr_code, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static QrCodeBinding bind(@NonNull View rootView) {
        // The three lookups run once per bind against this root, so the fields stay tied to this
        // one inflated view. The cast throws ClassCastException when the root is not a
        // LinearLayout.
        return new QrCodeBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_closeButton),
                rootView.findViewById(R.id.bus_titleText),
                rootView.findViewById(R.id.bus_codeImage));
    }
}
