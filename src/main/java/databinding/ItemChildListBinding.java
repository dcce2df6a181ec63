/*
 * Wraps the bus_item_child_line layout, a LinearLayout root with one line-name TextView. inflate
 * ends in bind, which casts the root and passes the result of looking up bus_lineName straight to
 * the constructor. The root field is private and reachable only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_item_child_line}. */
public final class ItemChildListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView lineName;

    private ItemChildListBinding(@NonNull LinearLayout rootView, @NonNull TextView lineName) {
        this.rootView = rootView;
        this.lineName = lineName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChildListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChildListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the layout root that bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.bus_item_child_line, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemChildListBinding bind(@NonNull View rootView) {
        // The lookup result goes to the constructor without a separate check, so lineName holds
        // whatever findViewById returned.
        return new ItemChildListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_lineName));
    }
}
