/*
 * Wraps the bus_item_city layout, a LinearLayout root containing an inner LinearLayout, an image
 * and a name label. inflate ends in bind, which casts the root and hands each findViewById result
 * directly to the constructor in parameter order. Only getRoot exposes the private root.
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

/** View binding for {@code R.layout.bus_item_city}. */
public final class ItemCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView nameText;

    /**
     * Arguments are positional; bind passes container, image and nameText in this exact order.
     */
    private ItemCityBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView image, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the layout root as the return value, which bind needs
        // for its LinearLayout cast.
        View root = inflater.inflate(R.layout.bus_item_city, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemCityBinding bind(@NonNull View rootView) {
        // The lookups are passed through unchecked, so each field holds exactly what findViewById
        // returned for its bus_ id.
        return new ItemCityBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_container),
                rootView.findViewById(R.id.bus_image),
                rootView.findViewById(R.id.bus_nameText));
    }
}
