/*
 * Binds the novice progress dialog, a LinearLayout holding a ProgressBar and a RecyclerView.
 * inflate creates the tree, and bind looks both children up by id once and keeps them in final
 * fields for the binding's lifetime.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.b.w.mobile.ui.bus.R;

/** View binding for {@code R.layout.bus_dialog_novice_progress}. */
public final class DialogBusNoviceProgressBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;

    private DialogBusNoviceProgressBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBusNoviceProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so no layout params come from a parent and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBusNoviceProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; attaching is done by hand when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.bus_dialog_novice_progress, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogBusNoviceProgressBinding bind(@NonNull View rootView) {
        // The root must be a LinearLayout for the cast; each child is stored as findViewById
        // returns it, in the constructor's parameter order.
        return new DialogBusNoviceProgressBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.bus_progressBar),
                rootView.findViewById(R.id.bus_recyclerView));
    }
}
