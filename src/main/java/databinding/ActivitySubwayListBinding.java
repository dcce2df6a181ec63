/*
 * Binds the subway list layout, a LinearLayout holding a close button and a RecyclerView. inflate
 * builds the tree, and bind looks both children up by id into final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_activity_subway_list}. */
public final class ActivitySubwayListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final RecyclerView subwayList;

    private ActivitySubwayListBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton, @NonNull RecyclerView subwayList) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.subwayList = subwayList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubwayListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubwayListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching; attaching, if asked for, is done by hand on the
        // next line.
        View root = inflater.inflate(R.layout.bus_activity_subway_list, parent, false);
        // attachToParent true with a null parent throws NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivitySubwayListBinding bind(@NonNull View rootView) {
        // The layout root must be a LinearLayout; each of the two fields is exactly what
        // findViewById returns for its id.
        return new ActivitySubwayListBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_closeButton),
                rootView.findViewById(R.id.bus_subwayList));
    }
}
