/*
 * Wraps the inflated flop_item layout, a FrameLayout root holding one ImageView, so callers reach
 * the image without repeated lookups. Both inflate overloads end in bind, which casts the root,
 * finds the image by id and throws NullPointerException when it is absent.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.b.w.mobile.ui.flop.R;

/**
 * View binding for {@code R.layout.flop_item}.
 */
public final class FlopItemBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView flopImage;

    /**
     * Takes views that are already resolved and does no checks itself; bind is the path that
     * verifies them.
     */
    public FlopItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView flopImage)
    {
        this.rootView = rootView;
        this.flopImage = flopImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FlopItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating with attach false returns the layout's own root rather than the parent, while
        // the parent still supplies layout params; adding it by hand afterwards keeps that root
        // for bind.
        View root = inflater.inflate(R.layout.flop_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FlopItemBinding bind(@NonNull View view)
    {
        FrameLayout rootView = (FrameLayout) view;
        ImageView flopImage = rootView.findViewById(R.id.flopImage);
        // The message is the StringLookup prefix followed by the full resource name of the missing
        // id.
        if (flopImage == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.flopImage));
        return new FlopItemBinding(rootView, flopImage);
    }
}
