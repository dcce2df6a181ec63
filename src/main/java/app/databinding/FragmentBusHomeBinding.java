/*
 * Holds typed references to the bus home fragment's views, including the AdContainerView that
 * shows its ads, under a private LinearLayout root. The one-argument inflate delegates with a null
 * parent and no attaching. The three-argument form inflates without attaching, adds the root to
 * the parent when asked, and resolves every child through bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.adview.AdContainerView;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_fragment_bus_home}. */
public final class FragmentBusHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout clBus;
    @NonNull
    public final Button cityView;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final Button busLineView;
    @NonNull
    public final Button settingsView;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Here the AdContainerView is a child, whereas the line-search binding uses one as its root.
     */
    @NonNull
    public final AdContainerView adContainer;

    private FragmentBusHomeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clBus, @NonNull Button cityView, @NonNull TextView cityText, @NonNull Button busLineView, @NonNull Button settingsView, @NonNull RecyclerView recyclerView, @NonNull AdContainerView adContainer) {
        this.rootView = rootView;
        this.clBus = clBus;
        this.cityView = cityView;
        this.cityText = cityText;
        this.busLineView = busLineView;
        this.settingsView = settingsView;
        this.recyclerView = recyclerView;
        this.adContainer = adContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBusHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBusHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_fragment_bus_home, parent, false);
        // Needs a non-null parent whenever attachToParent is true; otherwise addView throws
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FragmentBusHomeBinding bind(@NonNull View rootView) {
        // bind also accepts an already inflated view of this layout. Each cast throws
        // ClassCastException if the view class in the layout differs.
        return new FragmentBusHomeBinding((LinearLayout) rootView,
                (LinearLayout) rootView.findViewById(R.id.bus_clBus),
                (Button) rootView.findViewById(R.id.bus_cityView),
                (TextView) rootView.findViewById(R.id.bus_cityText),
                (Button) rootView.findViewById(R.id.bus_busLineView),
                (Button) rootView.findViewById(R.id.bus_settingsView),
                (RecyclerView) rootView.findViewById(R.id.bus_recyclerView),
                (AdContainerView) rootView.findViewById(R.id.bus_adContainer));
    }
}
