/*
 * Wraps the reward item_day_option layout, exposing only its root view and no children. inflate
 * ends in bind, which simply stores whatever view it is given, so any view type is accepted and
 * nothing can fail after inflation.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for {@code reward.R.layout.item_day_option}.
 */
public final class ItemBinding implements ViewBinding
{
    @NonNull
    public final View rootView;

    private ItemBinding(@NonNull View rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Attach false returns the layout root itself; when attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(reward.R.layout.item_day_option, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemBinding bind(@NonNull View rootView)
    {
        // No lookup or check happens here; the cast to View has no effect.
        return new ItemBinding((View) rootView);
    }
}
