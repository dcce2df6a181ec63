/*
 * Binds the music timer screen by holding only its FrameLayout root. inflate builds the layout
 * detached, adds it to the parent when asked and passes it to bind, which does no child lookups.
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

import com.b.w.mob.ui.musictimer.R;

/**
 * View binding for {@code R.layout.music_timer_activity}.
 */
public final class TimerBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    /**
     * Public, so a caller that already holds a FrameLayout root can wrap it without going through
     * bind's cast.
     */
    public TimerBinding(@NonNull FrameLayout rootView)
    {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static TimerBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating detached keeps the parent's layout parameters while returning the screen root
        // itself.
        View root = inflater.inflate(R.layout.music_timer_activity, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static TimerBinding bind(@NonNull View view)
    {
        // Any root that is not a FrameLayout fails here with ClassCastException.
        FrameLayout rootView = (FrameLayout) view;
        return new TimerBinding(rootView);
    }
}
