/*
 * Binds the selected-city row layout, which has a LinearLayout root and one TextView for the
 * city's name. Both inflate overloads end in bind. bind casts the root and looks the text view up
 * by id, so the layout must keep that root type and that id. getRoot hands the root back, and the
 * caller decides where it goes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_item_selected_city}. */
public final class ItemSelectedCityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView cityNameText;

    private ItemSelectedCityBinding(@NonNull LinearLayout rootView, @NonNull TextView cityNameText) {
        this.rootView = rootView;
        this.cityNameText = cityNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectedCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the result is always the layout's own root rather than the
        // parent. Attaching happens only through addView, and only when asked, so a caller passing
        // true must also pass a parent.
        View root = inflater.inflate(R.layout.bus_item_selected_city, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemSelectedCityBinding bind(@NonNull View rootView) {
        // The cast throws ClassCastException when the layout's root is not a LinearLayout.
        return new ItemSelectedCityBinding((LinearLayout) rootView,
                (TextView) rootView.findViewById(R.id.bus_cityNameText));
    }
}
