/*
 * Wraps the reward item_function layout, a FrameLayout root with an icon, an adornment image,
 * title and description text and a CardView. bind looks up all five children first and then checks
 * them together, throwing one NullPointerException that names the layout if any is missing. The
 * private constructor leaves bind, reached directly or through inflate, as the only way in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.item_function}.
 */
public final class FunctionItemBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView adorn;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descView;
    @NonNull
    public final CardView card;

    /**
     * Private, so every instance comes from bind and has passed its null check.
     */
    private FunctionItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon, @NonNull ImageView adorn, @NonNull TextView titleView, @NonNull TextView descView, @NonNull CardView card)
    {
        this.rootView = rootView;
        this.icon = icon;
        this.adorn = adorn;
        this.titleView = titleView;
        this.descView = descView;
        this.card = card;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FunctionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Attach is false so the FrameLayout root comes back for bind; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(reward.R.layout.item_function, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FunctionItemBinding bind(@NonNull View rootView)
    {
        // All five lookups run before any check, so a layout missing several views fails once,
        // with no indication of which ones were absent.
        ImageView icon = ViewBindings.findChildViewById(rootView, reward.R.id.function_icon);
        ImageView adorn = ViewBindings.findChildViewById(rootView, reward.R.id.function_adorn);
        TextView titleView = ViewBindings.findChildViewById(rootView, reward.R.id.function_title);
        TextView descView = ViewBindings.findChildViewById(rootView, reward.R.id.function_desc);
        CardView card = ViewBindings.findChildViewById(rootView, reward.R.id.function_card);
        if (icon == null || adorn == null || titleView == null || descView == null || card == null)
        {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.item_function));
        }
        // The root is cast only after the children were found, so a wrong root type surfaces as
        // ClassCastException only for a layout whose children all exist.
        return new FunctionItemBinding((FrameLayout) rootView, icon, adorn, titleView, descView, card);
    }
}
