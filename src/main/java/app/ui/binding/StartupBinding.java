/*
 * Binds the startup screen's FrameLayout root and looks up its ad container, ad placeholder and
 * loading view once, when the binding is built. The only way to get one is inflate, which passes
 * no parent, so whoever holds the binding decides where the root is placed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

/**
 * View binding for {@code R.layout.activity_startup}, the startup flow's screen.
 */
public final class StartupBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final View adPlaceholder;
    @NonNull
    public final View loadingView;

    private StartupBinding(@NonNull FrameLayout rootView)
    {
        this.rootView = rootView;
        // The three lookups run once in the constructor, so every field refers to a view inside
        // this one inflated root.
        this.adContainer = rootView.findViewById(R.id.startup_ad_container);
        this.adPlaceholder = rootView.findViewById(R.id.startup_ad_placeholder);
        this.loadingView = rootView.findViewById(R.id.startup_loading);
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static StartupBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With a null parent, the root gets no LayoutParams from the layout file, and the cast
        // requires a FrameLayout root.
        return new StartupBinding((FrameLayout) inflater.inflate(R.layout.activity_startup, null, false));
    }
}
