/*
 * Holds the launcher guide's root LinearLayout, its background view and its two buttons. Both
 * inflate overloads end in bind(), which finds the three children by id and casts the root to
 * LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_activity_launcher_guide}. */
public final class ActivityBusLauncherGuideBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final View bgGuide;
    @NonNull
    public final Button btnGuide;
    @NonNull
    public final Button btnSkip;

    private ActivityBusLauncherGuideBinding(@NonNull LinearLayout rootView, @NonNull View bgGuide, @NonNull Button btnGuide, @NonNull Button btnSkip) {
        this.rootView = rootView;
        this.bgGuide = bgGuide;
        this.btnGuide = btnGuide;
        this.btnSkip = btnSkip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBusLauncherGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form inflates detached, with no parent for layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBusLauncherGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from it;
        // addView follows only when attachToParent is true.
        View root = inflater.inflate(R.layout.bus_activity_launcher_guide, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBusLauncherGuideBinding bind(@NonNull View rootView) {
        // The views are passed in the constructor's order: background, then the guide button, then
        // the skip button.
        return new ActivityBusLauncherGuideBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_bgGuide),
                rootView.findViewById(R.id.bus_btnGuide),
                rootView.findViewById(R.id.bus_btnSkip));
    }
}
