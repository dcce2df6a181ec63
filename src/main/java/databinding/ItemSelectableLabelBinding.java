/*
 * Wraps the bus_item_selectable_label layout, a LinearLayout root with one indicator view. inflate
 * ends in bind, which casts the root and passes the bus_indicator lookup straight to the
 * constructor. The root stays private behind getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_item_selectable_label}. */
public final class ItemSelectableLabelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Typed as plain View, so any widget with the bus_indicator id fits; callers cast it
     * themselves if they need more.
     */
    @NonNull
    public final View indicator;

    private ItemSelectableLabelBinding(@NonNull LinearLayout rootView, @NonNull View indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectableLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectableLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the layout root as the return value for bind's cast.
        View root = inflater.inflate(R.layout.bus_item_selectable_label, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSelectableLabelBinding bind(@NonNull View rootView) {
        // The lookup result is stored as returned, with no separate check.
        return new ItemSelectableLabelBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_indicator));
    }
}
