/*
 * Binds the chat layout's three child views by id and keeps them, with the root, as final fields.
 * Both inflate overloads go through bind(), which checks that every view was found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.activity_chat}.
 */
public final class ActivityBinding implements ViewBinding
{
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button backButton;
    @NonNull
    public final RecyclerView recyclerView;

    private ActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull Button backButton, @NonNull RecyclerView recyclerView)
    {
        this.rootView = rootView;
        this.titleText = titleText;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater)
    {
        // Without a parent, the root gets no layout params from one and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Inflating with attachToParent false still uses parent for the root's layout params; the
        // root is then added by hand only when asked.
        View root = inflater.inflate(reward.R.layout.activity_chat, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityBinding bind(@NonNull View rootView)
    {
        TextView titleText = ViewBindings.findChildViewById(rootView, reward.R.id.chat_title);
        Button backButton = ViewBindings.findChildViewById(rootView, reward.R.id.chat_back);
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, reward.R.id.chat_list);
        // All three views are required: a missing one throws NullPointerException naming the
        // layout resource, before any binding object exists.
        if (titleText == null || backButton == null || recyclerView == null)
        {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.activity_chat));
        }
        // The root is cast to ConstraintLayout, so bind() expects the layout's root to be one.
        return new ActivityBinding((ConstraintLayout) rootView, titleText, backButton, recyclerView);
    }
}
