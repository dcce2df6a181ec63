/*
 * Holds the city page's root LinearLayout, search field and city list. inflate() inflates the
 * layout and passes the root to bind(), which looks up the two children by id and casts the root
 * to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_activity_bus_city}. */
public final class ActivityBusCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etCitySearch;
    @NonNull
    public final RecyclerView rvCities;

    private ActivityBusCityBinding(@NonNull LinearLayout rootView, @NonNull EditText etCitySearch, @NonNull RecyclerView rvCities) {
        this.rootView = rootView;
        this.etCitySearch = etCitySearch;
        this.rvCities = rvCities;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusCityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBusCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching, when requested, is done by
        // addView afterwards.
        View root = inflater.inflate(R.layout.bus_activity_bus_city, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBusCityBinding bind(@NonNull View rootView) {
        // Both lookups search the root's subtree by id, and their results go straight into the
        // constructor.
        return new ActivityBusCityBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_etCitySearch),
                rootView.findViewById(R.id.bus_rvCities));
    }
}
