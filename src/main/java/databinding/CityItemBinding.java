/*
 * Binds one city row: a LinearLayout root holding an inner LinearLayout and a TextView. After
 * either inflate overload creates the row, bind looks those two children up by id.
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

/** View binding for {@code R.layout.bus_item_city_row}. */
public final class CityItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final TextView tvCity;

    private CityItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutItem, @NonNull TextView tvCity) {
        this.rootView = rootView;
        this.layoutItem = layoutItem;
        this.tvCity = tvCity;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes are not turned into layout params; the
        // three-argument overload with a parent gives the root proper params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here; attaching happens on the next line, and
        // only when asked for.
        View root = inflater.inflate(R.layout.bus_item_city_row, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CityItemBinding bind(@NonNull View rootView) {
        // layoutItem is a child found by id and is distinct from the root; the root itself must be
        // a LinearLayout for the cast to succeed.
        return new CityItemBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_layoutItem),
                rootView.findViewById(R.id.bus_tvCity));
    }
}
