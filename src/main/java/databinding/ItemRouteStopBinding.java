/*
 * Wraps the bus_item_route_stop layout, a LinearLayout root holding dot and connector views around
 * a stop name and a bus icon. inflate ends in bind, which casts the root and hands seven lookups
 * directly to the constructor in order. Five of those are plain View fields, so their order is
 * held only by argument position.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_item_route_stop}. */
public final class ItemRouteStopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View topDot;
    @NonNull
    public final View lineAbove;
    @NonNull
    public final View midDot;
    @NonNull
    public final View endDot;
    @NonNull
    public final View lineBelow;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView busIcon;

    /**
     * Five consecutive View parameters: the type checker cannot catch a mix-up, so bind's lookup
     * order must match this list exactly.
     */
    private ItemRouteStopBinding(@NonNull LinearLayout rootView, @NonNull View topDot, @NonNull View lineAbove, @NonNull View midDot, @NonNull View endDot, @NonNull View lineBelow, @NonNull TextView name, @NonNull ImageView busIcon) {
        this.rootView = rootView;
        this.topDot = topDot;
        this.lineAbove = lineAbove;
        this.midDot = midDot;
        this.endDot = endDot;
        this.lineBelow = lineBelow;
        this.name = name;
        this.busIcon = busIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRouteStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRouteStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false attach flag returns the layout root itself for the LinearLayout cast in bind.
        View root = inflater.inflate(R.layout.bus_item_route_stop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemRouteStopBinding bind(@NonNull View rootView) {
        // Each bus_ id result is passed through unchecked, in the same order as the constructor's
        // parameters.
        return new ItemRouteStopBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_topDot),
                rootView.findViewById(R.id.bus_lineAbove),
                rootView.findViewById(R.id.bus_midDot),
                rootView.findViewById(R.id.bus_endDot),
                rootView.findViewById(R.id.bus_lineBelow),
                rootView.findViewById(R.id.bus_name),
                rootView.findViewById(R.id.bus_busIcon));
    }
}
