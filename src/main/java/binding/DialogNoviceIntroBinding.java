/*
 * Binds the novice intro dialog's layout, which has a FrameLayout root, an award button and a ray
 * view. Both inflate overloads end in bind, which looks up both children and throws when either is
 * missing. Because of that, every field is non-null once an instance exists. getRoot returns the
 * FrameLayout itself.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.dialog_novice_intro}.
 */
public final class DialogNoviceIntroBinding implements ViewBinding
{
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final Button awardButton;
    @NonNull
    public final View ivRay;

    private DialogNoviceIntroBinding(@NonNull FrameLayout rootView, @NonNull Button awardButton, @NonNull View ivRay)
    {
        this.rootView = rootView;
        this.awardButton = awardButton;
        this.ivRay = ivRay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static DialogNoviceIntroBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNoviceIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // Never attaches during inflation, so the result is always the layout's own root;
        // attachToParent only adds it afterwards, which requires a non-null parent.
        View root = inflater.inflate(reward.R.layout.dialog_novice_intro, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogNoviceIntroBinding bind(@NonNull View rootView)
    {
        // findChildViewById searches the root's children and their descendants by id, not the root
        // itself.
        Button awardButton = ViewBindings.findChildViewById(rootView, reward.R.id.novice_award_button);
        View ivRay = ViewBindings.findChildViewById(rootView, reward.R.id.novice_ray);
        // A missing child fails here and not later at a click, so a renamed id shows up as soon as
        // the layout is bound.
        if (awardButton == null || ivRay == null)
        {
            // The message names the layout resource, which points from the stack trace straight to
            // the file that lost the view.
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.dialog_novice_intro));
        }
        // The cast throws ClassCastException when the layout's root is not a FrameLayout.
        return new DialogNoviceIntroBinding((FrameLayout) rootView, awardButton, ivRay);
    }
}
