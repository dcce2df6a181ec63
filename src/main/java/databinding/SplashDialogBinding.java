/*
 * Binds the splash dialog by holding only its FrameLayout root, which it reaches through inflate
 * or bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_splash_dialog}. */
public final class SplashDialogBinding implements ViewBinding {
    /**
     * Private, unlike the public fields of the sibling bindings; callers reach the root only
     * through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    private SplashDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; whether the root is added to it depends on
        // attachToParent.
        View root = inflater.inflate(R.layout.bus_splash_dialog, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static SplashDialogBinding bind(@NonNull View rootView) {
        // No child is looked up, so bind cannot fail on a missing view; only a root of another
        // type fails, with ClassCastException.
        return new SplashDialogBinding((FrameLayout) rootView);
    }
}
