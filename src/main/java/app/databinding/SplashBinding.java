/*
 * Holds the splash screen's root frame and the three child views that the constructor looks up by
 * id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import neo.android.ctscroge.tjb.R;

/**
 * View binding for {@code R.layout.activity_splash}.
 */
public final class SplashBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView statusText;

    private SplashBinding(@NonNull FrameLayout rootView)
    {
        this.rootView = rootView;
        this.adContainer = rootView.findViewById(R.id.splash_ad_container);
        this.progressBar = rootView.findViewById(R.id.splash_progress);
        this.statusText = rootView.findViewById(R.id.splash_status);
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater)
    {
        // This is the only inflate form, so the binding never attaches itself. With a null parent,
        // the root gets no layout params from its layout_ attributes until something adds it to a
        // parent.
        return new SplashBinding((FrameLayout) inflater.inflate(R.layout.activity_splash, null, false));
    }
}
