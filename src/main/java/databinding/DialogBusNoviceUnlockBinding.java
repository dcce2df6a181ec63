/*
 * Binds the novice unlock dialog: a LinearLayout with two TextViews and two buttons. inflate
 * builds the tree, bind looks all four children up by id, and the private constructor stores them
 * in final fields. No other state is kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_dialog_novice_unlock}. */
public final class DialogBusNoviceUnlockBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvUnlockCount;
    @NonNull
    public final TextView tvCountdown;
    @NonNull
    public final Button btnClose;
    @NonNull
    public final Button btnConfirm;

    private DialogBusNoviceUnlockBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUnlockCount, @NonNull TextView tvCountdown, @NonNull Button btnClose, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.tvUnlockCount = tvUnlockCount;
        this.tvCountdown = tvCountdown;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBusNoviceUnlockBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root's layout_* attributes are not applied and the view is
        // left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBusNoviceUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attaching to the next line, so the inflate call is the same whether or not
        // the view is attached.
        View root = inflater.inflate(R.layout.bus_dialog_novice_unlock, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogBusNoviceUnlockBinding bind(@NonNull View rootView) {
        // The layout root must be a LinearLayout or the cast throws; the four results go to the
        // constructor in this order, so reordering the list means reordering the parameters too.
        return new DialogBusNoviceUnlockBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_tvUnlockCount),
                rootView.findViewById(R.id.bus_tvCountdown),
                rootView.findViewById(R.id.bus_btnClose),
                rootView.findViewById(R.id.bus_btnConfirm));
    }
}
