/*
 * Binds one wheel segment: a background image, an end icon and a label over a FrameLayout root.
 * inflate builds the segment detached, adds it to the parent only on request and hands it to bind.
 * bind fetches the three views by id in that order. The first missing view ends the binding with
 * an exception naming that view's id.
 */
package databinding;

import app.strings.StringLookup;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.b.w.mobile.ui.pwheel.R;

/**
 * View binding for {@code R.layout.wheel_item}.
 */
public final class WheelItemBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView background;

    @NonNull
    public final ImageView iconEnd;

    @NonNull
    public final TextView label;

    public WheelItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView background, @NonNull ImageView iconEnd, @NonNull TextView label)
    {
        this.rootView = rootView;
        this.background = background;
        this.iconEnd = iconEnd;
        this.label = label;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static WheelItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WheelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent only supplies layout parameters; the row is added to it on the next line only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.wheel_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static WheelItemBinding bind(@NonNull View view)
    {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException first.
        FrameLayout rootView = (FrameLayout) view;
        ImageView background = rootView.findViewById(R.id.wheelBackground);
        // The exception message ends with the resource name of the missing id. A failure here
        // therefore names wheelBackground, and the later lookups never run.
        if (background == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.wheelBackground));
        ImageView iconEnd = rootView.findViewById(R.id.wheelIconEnd);
        if (iconEnd == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.wheelIconEnd));
        TextView label = rootView.findViewById(R.id.wheelLabel);
        if (label == null) throw new NullPointerException(StringLookup.lookup("", "") + rootView.getResources().getResourceName(R.id.wheelLabel));
        return new WheelItemBinding(rootView, background, iconEnd, label);
    }
}
