/*
 * Wraps the bus_item_nearby_station layout, a LinearLayout root with a name label, a summary label
 * and a nested RecyclerView of lines. inflate ends in bind, which casts the root and passes each
 * findViewById result straight to the constructor. The root is private and exposed only through
 * getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_item_nearby_station}. */
public final class ItemNearbyStationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView summary;
    /**
     * A nested list inside a list item; it is bound to bus_lineList.
     */
    @NonNull
    public final RecyclerView lineList;

    private ItemNearbyStationBinding(@NonNull LinearLayout rootView, @NonNull TextView name, @NonNull TextView summary, @NonNull RecyclerView lineList) {
        this.rootView = rootView;
        this.name = name;
        this.summary = summary;
        this.lineList = lineList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNearbyStationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNearbyStationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the LinearLayout root is returned; attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.bus_item_nearby_station, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemNearbyStationBinding bind(@NonNull View rootView) {
        // The two TextViews come in the order name then summary; swapping the lookups would still
        // compile because both are TextView.
        return new ItemNearbyStationBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_name),
                rootView.findViewById(R.id.bus_summary),
                rootView.findViewById(R.id.bus_lineList));
    }
}
