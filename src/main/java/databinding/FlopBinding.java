/*
 * Binds the flop layout: a FrameLayout root wrapping one inner FrameLayout. inflate always passes
 * the new tree to bind, which requires the inner frame to be present before it builds the binding.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.b.w.mobile.ui.flop.R;

/**
 * View binding for {@code R.layout.flop_activity}.
 */
public final class FlopBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout cl;

    /**
     * Public, unlike the other bindings' constructors, so callers can also build an instance from
     * views they already hold, without any lookup.
     */
    public FlopBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout cl)
    {
        this.rootView = rootView;
        this.cl = cl;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FlopBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent only supplies layout params; attaching is done on the next line when
        // requested.
        View root = inflater.inflate(R.layout.flop_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FlopBinding bind(@NonNull View view)
    {
        // The passed view must be a FrameLayout or this cast throws ClassCastException before any
        // lookup.
        FrameLayout rootView = (FrameLayout) view;
        // rootView.findViewById can also match the root itself if it carries this id.
        FrameLayout cl = rootView.findViewById(R.id.flopFrame);
        // A missing frame throws NullPointerException, whose message ends with the id's resource
        // name rather than the layout's.
        if (cl == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.flopFrame));
        // Reached only when the inner frame was found, so both fields are non-null.
        return new FlopBinding(rootView, cl);
    }
}
