/*
 * Wraps the reward dialog_function layout, a FrameLayout root containing one FunctionPanelView.
 * Inflation ends in bind, which finds the panel under the root and throws NullPointerException if
 * it is absent; the private constructor means bind is the only way to obtain an instance.
 */
package databinding;

import ads.dialog.FunctionPanelView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.dialog_function}.
 */
public final class FunctionDialogBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FunctionPanelView panel;

    private FunctionDialogBinding(@NonNull FrameLayout rootView, @NonNull FunctionPanelView panel)
    {
        this.rootView = rootView;
        this.panel = panel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FunctionDialogBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating with attach false returns the layout root itself, which bind then casts to
        // FrameLayout.
        View root = inflater.inflate(reward.R.layout.dialog_function, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FunctionDialogBinding bind(@NonNull View rootView)
    {
        // ViewBindings.findChildViewById searches the root's children rather than matching the
        // root itself, and returns null when nothing carries the id.
        FunctionPanelView panel = ViewBindings.findChildViewById(rootView, reward.R.id.function_panel);
        if (panel == null)
        {
            // The message names the layout rather than the missing id, so it reports which layout
            // failed, not which view.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.dialog_function));
        }
        return new FunctionDialogBinding((FrameLayout) rootView, panel);
    }
}
