package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import reward.R;

/**
 * View binding for {@code R.layout.splash_dialog} (the root alone; issue 11 wrote it for the
 * reward launcher, the bus issue owns it).
 */
public final class SplashDialogBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    private SplashDialogBinding(@NonNull FrameLayout rootView)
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
    public static SplashDialogBinding inflate(@NonNull LayoutInflater inflater)
    {
        return new SplashDialogBinding((FrameLayout) inflater.inflate(R.layout.splash_dialog, null, false));
    }
}
