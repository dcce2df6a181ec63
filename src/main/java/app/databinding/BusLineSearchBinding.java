/*
 * Holds typed references to the line-search screen's views, each found once by id. The root itself
 * must be an AdContainerView, because bind casts it to that class. inflate always inflates without
 * attaching and then adds the root itself when asked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.adview.AdContainerView;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_activity_line_search2}. */
public final class BusLineSearchBinding implements ViewBinding {
    @NonNull
    private final AdContainerView rootView;
    @NonNull
    public final Button btnBack;
    @NonNull
    public final EditText etBusLineSearch;
    @NonNull
    public final Button btnClear;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final RecyclerView rvLines;
    @NonNull
    public final TextView emptyView;

    private BusLineSearchBinding(@NonNull AdContainerView rootView, @NonNull Button btnBack, @NonNull EditText etBusLineSearch, @NonNull Button btnClear, @NonNull FrameLayout listContainer, @NonNull RecyclerView rvLines, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etBusLineSearch = etBusLineSearch;
        this.btnClear = btnClear;
        this.listContainer = listContainer;
        this.rvLines = rvLines;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public AdContainerView getRoot() {
        return rootView;
    }

    @NonNull
    public static BusLineSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BusLineSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false still lets the inflater build the root's layout params
        // from the parent's type.
        View root = inflater.inflate(R.layout.bus_activity_line_search2, parent, false);
        // attachToParent true with a null parent throws NullPointerException here, so a parent is
        // required whenever the flag is set.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static BusLineSearchBinding bind(@NonNull View rootView) {
        // Each cast must match the view class in the layout. A mismatch throws ClassCastException
        // at bind time rather than later when the view is used.
        return new BusLineSearchBinding((AdContainerView) rootView,
                (Button) rootView.findViewById(R.id.bus_btnBack),
                (EditText) rootView.findViewById(R.id.bus_etBusLineSearch),
                (Button) rootView.findViewById(R.id.bus_btnClear),
                (FrameLayout) rootView.findViewById(R.id.bus_listContainer),
                (RecyclerView) rootView.findViewById(R.id.bus_rvLines),
                (TextView) rootView.findViewById(R.id.bus_emptyView));
    }
}
