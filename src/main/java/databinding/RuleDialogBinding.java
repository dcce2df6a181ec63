/*
 * Binds the rule dialog, whose only required child is its close button. inflate builds the
 * LinearLayout content detached, attaches it on request and hands it to bind. bind looks up the
 * button among the root's children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code reward.R.layout.dialog_rule}.
 */
public final class RuleDialogBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnClose;

    private RuleDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose)
    {
        this.rootView = rootView;
        this.btnClose = btnClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater)
    {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RuleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        // The parent, when given, only supplies layout parameters here; the next line decides
        // whether the content is added to it.
        View root = inflater.inflate(reward.R.layout.dialog_rule, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static RuleDialogBinding bind(@NonNull View rootView)
    {
        Button btnClose = ViewBindings.findChildViewById(rootView, reward.R.id.rule_close);
        // A missing close button throws with a message naming dialog_rule, so the failure points
        // at the layout file.
        if (btnClose == null)
        {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(reward.R.layout.dialog_rule));
        }
        // The root is cast only after the button was found; a root that is not a LinearLayout
        // throws ClassCastException here.
        return new RuleDialogBinding((LinearLayout) rootView, btnClose);
    }
}
