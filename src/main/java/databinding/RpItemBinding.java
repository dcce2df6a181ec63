/*
 * Binds one message row of the rp list: an icon, a text, a title, an action image and a photo, all
 * under a LinearLayout root. inflate builds the row without attaching it and adds it to the parent
 * only on request. bind then looks up the five children and accepts the row only when all are
 * present. The binding is a plain holder of those views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.item_rp_message}.
 */
public final class RpItemBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView textView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView actionView;
    @NonNull
    public final ImageView photo;

    private RpItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView textView, @NonNull TextView titleView, @NonNull ImageView actionView, @NonNull ImageView photo)
    {
        this.rootView = rootView;
        this.icon = icon;
        this.textView = textView;
        this.titleView = titleView;
        this.actionView = actionView;
        this.photo = photo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static RpItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating against the parent without attaching lets the parent supply layout parameters,
        // while the returned view stays the row root that bind expects.
        View root = inflater.inflate(reward.R.layout.item_rp_message, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RpItemBinding bind(@NonNull View rootView)
    {
        // findChildViewById looks only below the root, so each id must belong to a descendant of
        // the row.
        ImageView icon = ViewBindings.findChildViewById(rootView, reward.R.id.rp_icon);
        TextView textView = ViewBindings.findChildViewById(rootView, reward.R.id.rp_text);
        TextView titleView = ViewBindings.findChildViewById(rootView, reward.R.id.rp_title);
        ImageView actionView = ViewBindings.findChildViewById(rootView, reward.R.id.rp_action);
        ImageView photo = ViewBindings.findChildViewById(rootView, reward.R.id.rp_photo);
        // All five lookups run before this single check. Any missing view gives the same
        // exception, whose message names item_rp_message and not the view.
        if (icon == null || textView == null || titleView == null || actionView == null || photo == null)
        {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.item_rp_message));
        }
        // The cast to LinearLayout happens after the checks; a root of another type throws
        // ClassCastException here.
        return new RpItemBinding((LinearLayout) rootView, icon, textView, titleView, actionView, photo);
    }
}
