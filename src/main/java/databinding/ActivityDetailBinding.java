/*
 * Wraps the detail layout: inflate builds the tree and bind looks up the close button, image and
 * select button under the LinearLayout root. The resulting object only holds those final
 * references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_activity_detail}. */
public final class ActivityDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final Button selectButton;

    private ActivityDetailBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull ImageView image, @NonNull Button selectButton) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.image = image;
        this.selectButton = selectButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_* attributes have no parent to build params from,
        // and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_activity_detail, parent, false);
        // Attaching after inflation lets both paths share bind; a null parent with attachToParent
        // true fails at addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityDetailBinding bind(@NonNull View rootView) {
        // A root that is not a LinearLayout throws ClassCastException; the three lookups are
        // stored as findViewById returns them.
        return new ActivityDetailBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_closeButton),
                rootView.findViewById(R.id.bus_image),
                rootView.findViewById(R.id.bus_selectButton));
    }
}
