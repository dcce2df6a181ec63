/*
 * Binds the reward dialog layout to typed fields. inflate always inflates detached and attaches by
 * hand when asked. bind then looks up the three child views by id and wraps them with the root.
 * The fields are final, so a binding is tied to one inflated view tree.
 */
package reward;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for {@code R.layout.dialog_reward}.
 */
public final class DialogRewardBinding implements ViewBinding
{
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button closeButton;

    private DialogRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText,
            @NonNull Button confirmButton, @NonNull Button closeButton)
    {
        this.rootView = rootView;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public View getRoot()
    {
        return rootView;
    }

    @NonNull
    public static DialogRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent)
    {
        View root = inflater.inflate(R.layout.dialog_reward, parent, false);
        // attachToParent true with a null parent throws here, since the view is added to parent
        // directly.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static DialogRewardBinding bind(@NonNull View rootView)
    {
        TextView messageText = ViewBindings.findChildViewById(rootView, R.id.reward_message);
        Button confirmButton = ViewBindings.findChildViewById(rootView, R.id.reward_confirm);
        Button closeButton = ViewBindings.findChildViewById(rootView, R.id.reward_close);
        // Any missing view fails the whole bind with one NullPointerException that names the
        // layout, not the missing view.
        if (messageText == null || confirmButton == null || closeButton == null)
        {
            throw new NullPointerException("Missing required view in " + rootView.getResources().getResourceName(R.layout.dialog_reward));
        }
        // The root must be a LinearLayout; any other root type throws ClassCastException here.
        return new DialogRewardBinding((LinearLayout) rootView, messageText, confirmButton, closeButton);
    }
}
