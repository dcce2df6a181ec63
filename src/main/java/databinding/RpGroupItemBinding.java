/*
 * Binds one group row of the rp list: an icon, a name text and a message text under a LinearLayout
 * root. inflate builds the row detached, attaches it only when attachToParent is true, and passes
 * it to bind. bind collects all three children before one combined null check. A binding exists
 * only when all three views were found.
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
 * View binding for {@code reward.R.layout.item_rp_group}.
 */
public final class RpGroupItemBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView messageText;

    /**
     * Private; bind is the only way to get an instance, and it checks each argument first.
     */
    private RpGroupItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView nameText, @NonNull TextView messageText)
    {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static RpGroupItemBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RpGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(reward.R.layout.item_rp_group, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RpGroupItemBinding bind(@NonNull View rootView)
    {
        // These lookups search only the root's children, so the root's own id never matches.
        ImageView icon = ViewBindings.findChildViewById(rootView, reward.R.id.rp_group_icon);
        TextView nameText = ViewBindings.findChildViewById(rootView, reward.R.id.rp_group_name);
        TextView messageText = ViewBindings.findChildViewById(rootView, reward.R.id.rp_group_message);
        // One check covers all three views. A missing icon and a missing name raise the same
        // exception, whose message names item_rp_group rather than the view.
        if (icon == null || nameText == null || messageText == null)
        {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.item_rp_group));
        }
        // The LinearLayout cast comes after the checks, so a root of the wrong type fails only
        // once all children were found.
        return new RpGroupItemBinding((LinearLayout) rootView, icon, nameText, messageText);
    }
}
