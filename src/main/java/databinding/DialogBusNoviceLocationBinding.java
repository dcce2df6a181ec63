/*
 * Binds the novice location dialog, a LinearLayout with a close button and a confirm button.
 * inflate builds the tree, and bind looks the two buttons up by id into final fields.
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

/** View binding for {@code R.layout.bus_dialog_novice_location}. */
public final class DialogBusNoviceLocationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button ivClose;
    @NonNull
    public final Button btnConfirm;

    private DialogBusNoviceLocationBinding(@NonNull LinearLayout rootView, @NonNull Button ivClose, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBusNoviceLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBusNoviceLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bus_dialog_novice_location, parent, false);
        // With attachToParent true, a null parent throws NullPointerException at this addView.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogBusNoviceLocationBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException; both buttons are
        // stored exactly as findViewById returns them.
        return new DialogBusNoviceLocationBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_ivClose),
                rootView.findViewById(R.id.bus_btnConfirm));
    }
}
