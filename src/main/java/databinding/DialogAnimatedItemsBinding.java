/*
 * Binds the animated items dialog: a FrameLayout root with a RecyclerView and two plain View
 * layers. inflate always funnels into bind, which looks up all three children and throws one
 * NullPointerException if any is missing. Only after that check does it build the binding, so
 * every instance holds non-null children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.dialog_animated_items}.
 */
public final class DialogAnimatedItemsBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final View overlayView;

    private DialogAnimatedItemsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull View backgroundView, @NonNull View overlayView)
    {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.backgroundView = backgroundView;
        this.overlayView = overlayView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static DialogAnimatedItemsBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnimatedItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent, if any, only supplies layout params; attaching is left to the next line.
        View root = inflater.inflate(reward.R.layout.dialog_animated_items, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogAnimatedItemsBinding bind(@NonNull View rootView)
    {
        // findChildViewById returns null rather than throwing, and searches only beneath the root.
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, reward.R.id.items_list);
        View backgroundView = ViewBindings.findChildViewById(rootView, reward.R.id.items_background);
        View overlayView = ViewBindings.findChildViewById(rootView, reward.R.id.items_overlay);
        // Checked together after all three lookups, so which child is missing does not change the
        // outcome.
        if (recyclerView == null || backgroundView == null || overlayView == null)
        {
            // The message gives the layout's resource name, not the id that failed.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.dialog_animated_items));
        }
        // The root must be a FrameLayout; the cast comes after the null check, so missing children
        // are reported first.
        return new DialogAnimatedItemsBinding((FrameLayout) rootView, recyclerView, backgroundView, overlayView);
    }
}
