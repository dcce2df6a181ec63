/*
 * Binds the bus_city_binding layout, whose root is a FrameLayout. Both inflate overloads end in
 * bind, which only casts the root, since this layout exposes no child views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_city_binding}. */
public final class CityBindingLayout implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CityBindingLayout(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityBindingLayout inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityBindingLayout inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply only the layout params. The view is
        // added afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bus_city_binding, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CityBindingLayout bind(@NonNull View rootView) {
        // The cast fails if the layout's root is not a FrameLayout.
        return new CityBindingLayout((FrameLayout) rootView);
    }
}
