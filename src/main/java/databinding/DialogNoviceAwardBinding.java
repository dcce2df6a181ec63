/*
 * Binds the novice award dialog, a FrameLayout root with one TextView. inflate builds the tree
 * from reward.R.layout.dialog_novice_award, and bind refuses to build a binding unless that
 * TextView is found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.dialog_novice_award}.
 */
public final class DialogNoviceAwardBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final TextView tvNoviceAwardTips;

    private DialogNoviceAwardBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNoviceAwardTips)
    {
        this.rootView = rootView;
        this.tvNoviceAwardTips = tvNoviceAwardTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static DialogNoviceAwardBinding inflate(@NonNull LayoutInflater inflater)
    {
        // With a null parent, the root gets no parent-derived layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent only supplies layout params; attaching is handled on the next line.
        View root = inflater.inflate(reward.R.layout.dialog_novice_award, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogNoviceAwardBinding bind(@NonNull View rootView)
    {
        // findChildViewById searches below the root and yields null, not an exception, when the id
        // is absent.
        TextView tvNoviceAwardTips = ViewBindings.findChildViewById(rootView, reward.R.id.novice_award_tips);
        if (tvNoviceAwardTips == null)
        {
            // The message names the layout resource rather than the missing id.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.dialog_novice_award));
        }
        // Reached only with a non-null TextView; the root must still be a FrameLayout for the
        // cast.
        return new DialogNoviceAwardBinding((FrameLayout) rootView, tvNoviceAwardTips);
    }
}
