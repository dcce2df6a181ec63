/*
 * Binds the rp list screen: a title text above a RecyclerView, under a LinearLayout root. inflate
 * builds the screen detached and attaches it on request. bind finds both children and refuses the
 * screen unless both exist, so a binding always holds the list's RecyclerView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.fragment_rp_list}.
 */
public final class RpListBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final RecyclerView recyclerView;

    private RpListBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull RecyclerView recyclerView)
    {
        this.rootView = rootView;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static RpListBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent only shapes the layout parameters here; the next line decides whether the
        // screen is added to it.
        View root = inflater.inflate(reward.R.layout.fragment_rp_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RpListBinding bind(@NonNull View rootView)
    {
        // Both ids are searched among the root's descendants only, never on the root itself.
        TextView titleView = ViewBindings.findChildViewById(rootView, reward.R.id.rp_list_title);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, reward.R.id.rp_list);
        // Either view missing gives one exception whose message names fragment_rp_list, so the
        // message does not tell the title and the list apart.
        if (titleView == null || recyclerView == null)
        {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.fragment_rp_list));
        }
        return new RpListBinding((LinearLayout) rootView, titleView, recyclerView);
    }
}
