/*
 * Wraps the bus_item_stop layout, a LinearLayout root with line-name, start and end labels and a
 * collect icon. inflate ends in bind, which casts the root and passes four findViewById results
 * directly to the constructor. The root is private and exposed through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_item_stop}. */
public final class ItemStopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView lineName;
    @NonNull
    public final TextView startText;
    @NonNull
    public final TextView endText;
    @NonNull
    public final ImageView collectIcon;

    /**
     * Three TextView parameters in a row; bind must supply lineName, startText and endText in this
     * order, since swapping them would still compile.
     */
    private ItemStopBinding(@NonNull LinearLayout rootView, @NonNull TextView lineName, @NonNull TextView startText, @NonNull TextView endText, @NonNull ImageView collectIcon) {
        this.rootView = rootView;
        this.lineName = lineName;
        this.startText = startText;
        this.endText = endText;
        this.collectIcon = collectIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the LinearLayout root that bind casts.
        View root = inflater.inflate(R.layout.bus_item_stop, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemStopBinding bind(@NonNull View rootView) {
        // Every lookup is passed through as returned, so the fields mirror the bus_ ids one to
        // one.
        return new ItemStopBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_lineName),
                rootView.findViewById(R.id.bus_startText),
                rootView.findViewById(R.id.bus_endText),
                rootView.findViewById(R.id.bus_collectIcon));
    }
}
