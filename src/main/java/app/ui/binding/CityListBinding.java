/*
 * Binds the bus_city_tab layout: a LinearLayout holding an empty-state text and two lists, one for
 * selected cities and one for all cities. The inflate overloads inflate the layout and hand it to
 * bind, which looks up the three views once and keeps them as fields.
 */
package app.ui.binding;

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

/** View binding for {@code R.layout.bus_city_tab}. */
public final class CityListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final RecyclerView selectedList;
    @NonNull
    public final RecyclerView cityList;

    private CityListBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView, @NonNull RecyclerView selectedList, @NonNull RecyclerView cityList) {
        this.rootView = rootView;
        this.emptyView = emptyView;
        this.selectedList = selectedList;
        this.cityList = cityList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CityListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CityListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply only the layout params. The view is
        // added afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bus_city_tab, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static CityListBinding bind(@NonNull View rootView) {
        // Each id is looked up once here so callers reach the views as fields. The root must be a
        // LinearLayout and each id must match its view class, or the casts fail.
        return new CityListBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.bus_emptyView),
                (RecyclerView) rootView.findViewById(R.id.bus_selectedList),
                (RecyclerView) rootView.findViewById(R.id.bus_cityList));
    }
}
