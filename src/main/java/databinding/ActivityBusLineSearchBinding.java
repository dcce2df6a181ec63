/*
 * Gives typed access to the views of the line search layout so callers skip repeated id lookups.
 * Either inflate overload builds the view tree and hands its root to bind, which looks up six
 * children by id once and stores them in final fields. getRoot then returns the LinearLayout that
 * was inflated or passed in. The constructor is private, so instances come only from these static
 * factories, and each one refers to exactly one view tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_activity_line_search}. */
public final class ActivityBusLineSearchBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns the view a caller attaches or shows.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button ivBack;
    @NonNull
    public final EditText etBusLineSearch;
    @NonNull
    public final Button ivClear;
    @NonNull
    public final FrameLayout layoutResult;
    @NonNull
    public final RecyclerView rvBusLine;
    @NonNull
    public final TextView layoutEmpty;

    private ActivityBusLineSearchBinding(@NonNull LinearLayout rootView, @NonNull Button ivBack, @NonNull EditText etBusLineSearch, @NonNull Button ivClear, @NonNull FrameLayout layoutResult, @NonNull RecyclerView rvBusLine, @NonNull TextView layoutEmpty) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.etBusLineSearch = etBusLineSearch;
        this.ivClear = ivClear;
        this.layoutResult = layoutResult;
        this.rvBusLine = rvBusLine;
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusLineSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBusLineSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so a given parent only supplies the root's layout
        // params; attaching happens on the next line.
        View root = inflater.inflate(R.layout.bus_activity_line_search, parent, false);
        // With attachToParent true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBusLineSearchBinding bind(@NonNull View rootView) {
        // The layout root must be a LinearLayout or this cast throws ClassCastException; each
        // field receives exactly what findViewById returns for its id.
        return new ActivityBusLineSearchBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_ivBack),
                rootView.findViewById(R.id.bus_etBusLineSearch),
                rootView.findViewById(R.id.bus_ivClear),
                rootView.findViewById(R.id.bus_layoutResult),
                rootView.findViewById(R.id.bus_rvBusLine),
                rootView.findViewById(R.id.bus_layoutEmpty));
    }
}
