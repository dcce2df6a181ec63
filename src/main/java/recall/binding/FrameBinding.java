/*
 * Binds a layout whose only view is its FrameLayout root, so binding needs no child lookups, only
 * a null check and a cast.
 */
package recall.binding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.ui.recall.R;

/**
 * View binding for {@code R.layout.recall_frame}.
 */
public final class FrameBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    public FrameBinding(@NonNull FrameLayout rootView)
    {
        this.rootView = rootView;
    }

    @NonNull
    public FrameLayout getRootView()
    {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static FrameBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Inflates with no parent, so the root gets no layout params and is not attached.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static FrameBinding inflateAttached
    (@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent supplies layout params only; the addView call below attaches the root when
        // asked.
        @NonNull View root = inflater.inflate(R.layout.recall_frame, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static FrameBinding bind(@NonNull View rootView)
    {
        // A null view fails with a looked-up message before the cast is tried.
        if (rootView == null) throw new NullPointerException
                ( StringLookup.lookup("", "")
                );

        // Any view that is not a FrameLayout throws ClassCastException here.
        @NonNull FrameLayout casted = (FrameLayout) rootView;
        return new FrameBinding(casted);
    }
}
