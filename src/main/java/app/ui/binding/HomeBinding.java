/*
 * Binds the bus_home_tab layout: a LinearLayout with subway, version and ad buttons. The inflate
 * overloads inflate the layout and hand it to bind, which looks up the three buttons once and
 * keeps them as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_home_tab}. */
public final class HomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button subwayButton;
    @NonNull
    public final Button versionButton;
    @NonNull
    public final Button adButton;

    private HomeBinding(@NonNull LinearLayout rootView, @NonNull Button subwayButton, @NonNull Button versionButton, @NonNull Button adButton) {
        this.rootView = rootView;
        this.subwayButton = subwayButton;
        this.versionButton = versionButton;
        this.adButton = adButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply only the layout params. The view is
        // added afterwards when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.bus_home_tab, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Each button id is looked up once here. The root must be a LinearLayout and each id must
        // name a Button, or the casts fail.
        return new HomeBinding((LinearLayout) rootView,
                (Button) rootView.findViewById(R.id.bus_subwayButton),
                (Button) rootView.findViewById(R.id.bus_versionButton),
                (Button) rootView.findViewById(R.id.bus_adButton));
    }
}
