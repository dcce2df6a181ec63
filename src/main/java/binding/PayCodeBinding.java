/*
 * Binds the pay-code tab, a LinearLayout root with two payment buttons. Both inflate overloads end
 * in bind. bind casts the root and looks each button up by its id, so the layout must keep that
 * root type and both ids.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_pay_code_tab}. */
public final class PayCodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button aliPayButton;
    @NonNull
    public final Button wechatPayButton;

    private PayCodeBinding(@NonNull LinearLayout rootView, @NonNull Button aliPayButton, @NonNull Button wechatPayButton) {
        this.rootView = rootView;
        this.aliPayButton = aliPayButton;
        this.wechatPayButton = wechatPayButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so the result is the layout's own root; with
        // attachToParent true, it is added afterwards, and the parent must then be non-null.
        View root = inflater.inflate(R.layout.bus_pay_code_tab, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static PayCodeBinding bind(@NonNull View rootView) {
        // findViewById searches the root and all its descendants, and the cast throws
        // ClassCastException when the root is not a LinearLayout.
        return new PayCodeBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_aliPayButton),
                rootView.findViewById(R.id.bus_wechatPayButton));
    }
}
